package object3d; public class Config {}
