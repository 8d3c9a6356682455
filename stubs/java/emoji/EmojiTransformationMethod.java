// Stand-in for androidx.emoji2's EmojiTransformationMethod (an AAR): applies the wrapped
// transformation; with no emoji font loaded it adds none of its own.
package emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

final class EmojiTransformationMethod implements TransformationMethod {
    private final TransformationMethod original;

    EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    TransformationMethod getOriginal() {
        return original;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return original == null ? source : original.getTransformation(source, view);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
