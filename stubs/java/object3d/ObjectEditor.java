package object3d; public class ObjectEditor { public ObjectEditor(Object3D o){} }
