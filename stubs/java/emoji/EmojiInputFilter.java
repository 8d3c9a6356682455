// Stand-in for androidx.emoji2's EmojiInputFilter (an AAR): with no emoji font loaded, it lets the
// text through as typed.
package emoji;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

final class EmojiInputFilter implements InputFilter {
    EmojiInputFilter(TextView textView) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
