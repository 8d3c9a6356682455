package object3d; public class CacheEntry { public boolean loaded; }
