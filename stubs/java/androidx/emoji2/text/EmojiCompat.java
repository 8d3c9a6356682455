// Stand-in for androidx.emoji2.text.EmojiCompat (an AAR): configured once init has made the
// instance; nothing in the app does, so it is not configured.
package androidx.emoji2.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private EmojiCompat() {
    }

    public static boolean isConfigured() {
        return instance != null;
    }
}
