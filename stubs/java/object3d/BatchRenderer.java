package object3d; public class BatchRenderer { public void submit(Object3D o){} public void addEntry(Object3D o, float k, int i, RenderEntry e){} }
