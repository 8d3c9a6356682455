package object3d; public class Frustum { public MaterialProvider matrix = new MaterialProvider(); public float offsetX, offsetY, offsetZ, ratioX, ratioY, skewX, skewY; }
