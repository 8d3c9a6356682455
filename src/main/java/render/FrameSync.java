package render;

/**
 * Frees what the previous scene left before a new one is built.
 */
public class FrameSync {

    public static void flush() {
        System.gc();
    }
}
