package object3d; public class Polyline {}
