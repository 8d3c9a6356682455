package ui.drawable;

import app.ui.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import checks.NullChecks;

/**
 * Each default method forwards to a static helper in DrawableHelpers and passes this as the
 * provider, so an implementer gets all four behaviours without writing any code.
 */
public interface DrawableProvider {

    @NonNull
    default Drawable getDrawable(int resId, @NonNull Context context) {
        return DrawableHelpers.getDrawableOrThrow(this, resId, context);
    }

    /**
     * Here tintId is a color resource id, not a color value; it is turned into a color against the
     * given context before it is applied as the tint.
     */
    @NonNull
    default Drawable resolveIcon(int resId, @NonNull Context context, int tintId) {
        return DrawableHelpers.getTintedDrawable(this, resId, context, tintId);
    }

    /**
     * Uses the theme's borderless selectable background, whose ripple is not clipped to the view's
     * bounds; addRipple below uses the bounded variant.
     */
    default void addCircleRipple(@NonNull View view) {
        DrawableHelpers.setSelectableBackgroundBorderless(this, view);
    }

    default void addRipple(@NonNull View view) {
        DrawableHelpers.setSelectableBackground(this, view);
    }

    /**
     * The helpers take the provider explicitly as their first argument, and all of them but
     * getTintedDrawable ignore it and work only from the view or context.
     */
    abstract class DrawableHelpers {

        @SuppressWarnings("unused")
        public static void setSelectableBackgroundBorderless(DrawableProvider drawableProvider,
                @NonNull View view) {
            NullChecks.checkParameterNotNull(view, "$receiver");
            final TypedValue outValue = new TypedValue();
            // Passing true resolves references, so resourceId names the drawable itself; if the
            // theme lacks the attribute, resourceId stays 0 and setBackgroundResource(0) clears
            // the background.
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue,
                    true);
            view.setBackgroundResource(outValue.resourceId);
        }

        @SuppressWarnings("unused")
        public static void setSelectableBackground(DrawableProvider drawableProvider,
                @NonNull View view) {
            NullChecks.checkParameterNotNull(view, "$receiver");
            final TypedValue outValue = new TypedValue();
            // Same lookup as the borderless helper above, but with the bounded attribute.
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            view.setBackgroundResource(outValue.resourceId);
        }

        @SuppressWarnings("unused")
        public static int getColor(DrawableProvider drawableProvider, int resId, @NonNull Context context) {
            NullChecks.checkParameterNotNull(context, "context");
            // Returns the resolved ARGB color int, not the resource id that was passed in.
            return ContextCompat.getColor(context, resId);
        }

        @SuppressWarnings("unused")
        @NonNull
        public static Drawable getDrawableOrThrow(DrawableProvider drawableProvider, int resId,
                @NonNull Context context) {
            NullChecks.checkParameterNotNull(context, "context");
            // ContextCompat.getDrawable can return null, so the result goes through checkNotNull
            // before it is returned as @NonNull.
            final Drawable drawable = ContextCompat.getDrawable(context, resId);
            NullChecks.checkNotNull(drawable);
            return drawable;
        }

        @SuppressWarnings("unused")
        @NonNull
        public static Drawable getTintedDrawable(DrawableProvider drawableProvider, int resId,
                @NonNull Context context, int tintId) {
            NullChecks.checkParameterNotNull(context, "context");
            // The drawable is fetched through drawableProvider.getDrawable rather than
            // ContextCompat, so an implementation that overrides getDrawable also supplies the
            // tinted icon.
            final Drawable drawable = drawableProvider.getDrawable(resId, context).mutate();
            // mutate() detaches the shared state, so the tint stays on this instance.
            drawable.setTint(AppUtils.getColorCompat(context, tintId));
            return drawable;
        }

    }
}
