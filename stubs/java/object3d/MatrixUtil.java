package object3d; public class MatrixUtil {}
