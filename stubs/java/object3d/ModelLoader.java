package object3d; public class ModelLoader {}
