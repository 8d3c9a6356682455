package object3d; public class MeshFactory {}
