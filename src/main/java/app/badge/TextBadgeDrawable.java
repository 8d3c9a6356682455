/*
 * Draws a text badge whose shape carries an arrow edge, and keeps the badge horizontally inside
 * the visible window frame of the view it is attached to. create builds the drawable, then
 * loadAttributes reads the arrow size, text, text appearance, colours, padding, minimum sizes and
 * edge margin. attachToView records the anchor's screen X and window frame, and re-reads both
 * after each layout. draw scales around a pivot, shifts by getHorizontalAdjustment and a fixed
 * upward lift, then paints the shape and the centred text, while setProgress drives the scale and
 * text alpha.
 */
package app.badge;

import shape.ArrowEdge;
import shape.EdgeShape;
import shape.OffsetEdge;
import shape.ShapedDrawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import app.animation2.Interpolators;

import appearance.TextStyle;
import appearance.TypedArrayReader;

import colors.ThemeColors;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.r_2;

import res.Attrs;
import res.Dimens;
import res.Styleables;
import res.Styles;

public class TextBadgeDrawable extends ShapedDrawable implements r_2.b_2
{

    //region Local Static Fields

    private static final int defaultStyle = Styles.textBadgeDefault;
    private static final int defaultAttr = Attrs.textBadgeStyle;

    //endregion


    //region Fields

    private final Context context;
    private final r_2 textDrawableHelper;
    /**
     * Reused buffer that getTextBaselineOffset fills on each call, so measuring during draw
     * allocates nothing.
     */
    private final android.graphics.Paint.FontMetrics fontMetrics;
    /**
     * Held in a field so detachFromView removes the very listener instance that attachToView
     * added.
     */
    private final android.view.View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Visible display frame of the anchor's window, filled in place by updateAnchor; it stays
     * empty until a view is attached.
     */
    private final Rect windowFrame;
    private final float pivotX;
    /**
     * Arrow size in pixels from Dimens.textBadgeArrowSize; it sizes the arrow edge, the offset
     * clamp in createEdgeTreatment and the upward lift in draw.
     */
    private int badgeRadius;
    private int horizontalPadding;
    private CharSequence text;
    private int minWidth;
    private int minHeight;
    /**
     * Margin, from the edgeMargin attribute, kept between the badge and the window frame edges.
     */
    private int textOffset;
    /**
     * Screen X of the anchor view's left edge; the bounds are treated as relative to it when
     * checked against the window frame.
     */
    private int anchorX;
    private float scaleX;
    private float scaleY;
    /**
     * Scale pivot as a fraction of bounds height; setProgress moves it to 1.2, a point below the
     * bottom edge, so shrinking pulls the badge down toward that point.
     */
    private float pivotY;
    /**
     * Text opacity from 0 to 1, applied in drawText only on the branch where d() is non-null.
     */
    private float alpha;

    //endregion


    //region Constructors

    private TextBadgeDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.fontMetrics = new Paint.FontMetrics();
        this.textDrawableHelper = new r_2((r_2.b_2)this);
        // Re-reads the anchor position and window frame after each layout of an attached view.
        this.layoutChangeListener = new android.view.View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                TextBadgeDrawable.this.updateAnchor(v);
            }
        };
        this.windowFrame = new Rect();
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.pivotX = 0.5F;
        this.pivotY = 0.5F;
        this.alpha = 1.0F;
        this.context = context;
        this.textDrawableHelper.e().density = context.getResources().getDisplayMetrics().density;
        // Centred alignment makes the x that drawText passes, the bounds centerX, the middle of
        // the text rather than its start.
        this.textDrawableHelper.e().setTextAlign(Paint.Align.CENTER);
    }

    //endregion


    //region Instance Methods

    // Shift that keeps the badge inside the visible window frame.
    private float getHorizontalAdjustment()
    {
        int adjustment = 0;
        // Right overflow is checked first and wins if both sides overflow. Example: frame right
        // 1080, bounds right 100, anchorX 1000 and margin 16 give 1080 - 100 - 1000 - 16 = -36, so
        // the badge moves 36 px left.
        if (windowFrame.right - getBounds().right - anchorX - textOffset < 0)
        {
            adjustment = windowFrame.right - getBounds().right - anchorX - textOffset;

        }
        else if (windowFrame.left - getBounds().left - anchorX + textOffset > 0)
        {
            // Left overflow example: frame left 0, bounds left 0, anchorX 10 and margin 16 give 0
            // - 0 - 10 + 16 = 6, a 6 px shift right.
            adjustment = windowFrame.left - getBounds().left - anchorX + textOffset;
        }
        else
        {
            return 0;
        }
        return adjustment;
    }

    private float getTextBaselineOffset()
    {
        textDrawableHelper.e().getFontMetrics(fontMetrics);
        // Ascent is negative, so ascent -30 and descent 10 give -10; getTextY subtracts this from
        // centerY, which puts the baseline 10 px below the centre and centres the glyph box
        // vertically.
        return (fontMetrics.descent + fontMetrics.ascent) / 2.0F;
    }

    private float getTextY(Rect bounds)
    {
        return bounds.centerY() - getTextBaselineOffset();
    }

    /**
     * The constructor is private, so instances come only from here. Attributes are read after
     * construction because loadAttributes needs the context and the helper that the constructor
     * sets up.
     */
    public static TextBadgeDrawable create(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        TextBadgeDrawable instance = new TextBadgeDrawable(context, attrs, defStyleAttr, defStyleRes);
        instance.loadAttributes(attrs, defStyleAttr, defStyleRes);
        return instance;
    }

    private EdgeShape createEdgeTreatment()
    {
        // Negated because draw shifts the whole badge by the adjustment; offsetting the arrow the
        // other way keeps it over the same spot until the clamp is reached.
        float adjustment = -getHorizontalAdjustment();
        // Example: width 100 and radius 10 give (100 - 14.14) / 2 = 42.93, so the arrow offset is
        // held within plus or minus 42.93.
        float maxOffset = (float)(getBounds().width() - badgeRadius * Math.sqrt(2.0)) / 2.0F;
        return new OffsetEdge(new ArrowEdge(badgeRadius), Math.min(Math.max(adjustment, -maxOffset), maxOffset));
    }

    private void drawText(Canvas canvas)
    {
        if (text == null) {
            return;
        } else {
            // Baseline y from getTextY, truncated to whole pixels.
            int maxDrawDistance = (int)getTextY(getBounds());
            // Drawable state, j(context) and alpha reach e() only when d() is non-null; otherwise
            // the text is drawn with e() as it already is.
            if (textDrawableHelper.d() != null) {
                textDrawableHelper.e().drawableState = getState();
                textDrawableHelper.j(context);
                textDrawableHelper.e().setAlpha((int)(alpha * 255.0F));
            }

            canvas.drawText(this.text, 0, this.text.length(), (float)getBounds().centerX(), maxDrawDistance, textDrawableHelper.e());
        }
    }

    private float getTextWidth() {
        if (text == null) {
            return 0.0F;
        }
        return textDrawableHelper.f(text.toString());
    }

    private void loadAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // Must be recycled once every attribute has been read, as is done at the end.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, Styleables.TextBadge, defStyleAttr, defStyleRes);
        badgeRadius = context.getResources().getDimensionPixelSize(Dimens.textBadgeArrowSize);
        // The edge is built from whatever bounds exist now; onBoundsChange rebuilds it once real
        // bounds arrive.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setEdge(createEdgeTreatment()).build());
        setText(a.getText(Styleables.TextBadge_text));
        TextStyle textAppearance = TypedArrayReader.readTextStyle(this.context, a, Styleables.TextBadge_textAppearance);
        // textColor overrides the appearance's colour only when an appearance was also read; a
        // null appearance is still passed to setTextAppearance.
        if (textAppearance != null && a.hasValue(Styleables.TextBadge_textColor))
        {
            ColorStateList s = TypedArrayReader.readColorStateList(context, a, Styleables.TextBadge_textColor);
            textAppearance.setTextColor(s);
        }
        setTextAppearance(textAppearance);
        int primary = ThemeColors.resolve(context, Attrs.colorOnBackground, TextBadgeDrawable.class.getCanonicalName());
        int background = ThemeColors.resolve(context, android.R.attr.colorBackground, TextBadgeDrawable.class.getCanonicalName());
        // Default fill when backgroundTint is absent: the theme background at alpha 229, combined
        // through ThemeColors.layer with colorOnBackground at alpha 153.
        background = ThemeColors.layer(ColorUtils.setAlphaComponent(background, 229), ColorUtils.setAlphaComponent(primary, 153));
        setFillColor(ColorStateList.valueOf(a.getColor(Styleables.TextBadge_backgroundTint, background)));
        setStrokeColor(ColorStateList.valueOf(ThemeColors.resolve(context, Attrs.colorStroke, TextBadgeDrawable.class.getCanonicalName())));
        // The padding is applied on both sides in getIntrinsicWidth.
        horizontalPadding = a.getDimensionPixelSize(Styleables.TextBadge_padding, 0);
        minWidth = a.getDimensionPixelSize(Styleables.TextBadge_minWidth, 0);
        minHeight = a.getDimensionPixelSize(Styleables.TextBadge_minHeight, 0);
        textOffset = a.getDimensionPixelSize(Styleables.TextBadge_edgeMargin, 0);
        a.recycle();
    }

    private void updateAnchor(View view) {
        int[] location = new int[2];
        // Records the on-screen position, not the position in the parent, so it can be compared
        // with the window frame.
        view.getLocationOnScreen(location);
        anchorX = location[0];
        view.getWindowVisibleDisplayFrame(windowFrame);
    }

    //endregion


    //region Overridden Methods

    // Called by the text helper when the text size changes.
    @Override
    public void a()
    {
        invalidateSelf();
    }

    public void draw(Canvas canvas)
    {
        // save and restore keep the scale and translation from affecting later drawing on the same
        // canvas.
        canvas.save();
        // The canvas is scaled before it is translated, so the shift and the lift are scaled along
        // with the badge.
        float dx = getHorizontalAdjustment();
        // Lift of radius times (root 2 - 1): a radius of 10 raises the badge by about 4.14 px.
        float dy = (float) -(badgeRadius * Math.sqrt(2.0) - badgeRadius);
        float px = getBounds().left + getBounds().width() * 0.5F;
        // Pivot x is the horizontal centre of the bounds; pivot y follows pivotY.
        float py = getBounds().top + getBounds().height() * pivotY;
        canvas.scale(scaleX, scaleY, px, py);
        canvas.translate(dx, dy);
        super.draw(canvas);
        drawText(canvas);
        canvas.restore();
    }

    public int getIntrinsicHeight()
    {
        // Example: a text size of 36 and a minHeight of 48 give 48.
        return (int)Math.max(textDrawableHelper.e().getTextSize(), minHeight);
    }

    public int getIntrinsicWidth()
    {
        // Example: padding 12 and a text width of 50.5 give 74.5, which beats a minWidth of 64 and
        // is truncated to 74.
        return (int)Math.max(2 * horizontalPadding + getTextWidth(), minWidth);
    }

    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        // Rebuilt here because the clamp on the arrow offset depends on the bounds width.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setEdge(createEdgeTreatment()).build());
    }

    @Override
    public boolean onStateChange(int[] state)
    {
        return super.onStateChange(state);
    }

    //endregion


    //region Public Methods

    public void attachToView(View view)
    {
        if (view == null) {
            return;
        }
        // Reads the anchor once now, so draw has values before the first layout callback.
        updateAnchor(view);
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void detachFromView(View view)
    {
        if (view == null) {
            return;
        }
        view.removeOnLayoutChangeListener(layoutChangeListener);
    }

    public void setProgress(float progress)
    {
        // From the first call on, scaling pivots below the badge instead of around its centre.
        pivotY = 1.2F;
        scaleX = progress;
        scaleY = progress;
        // Text alpha comes from progress through Interpolators.lerpInRange with bounds 0, 1, 0.19
        // and 1, while the scale uses progress directly.
        alpha = Interpolators.lerpInRange(0.0F, 1.0F, 0.19F, 1.0F, progress);
        invalidateSelf();
    }

    public void setText(CharSequence text)
    {
        // TextUtils.equals treats two nulls as equal, so unchanged text, null included, leaves the
        // helper untouched and skips the redraw.
        if (!TextUtils.equals(this.text, text)) {
            this.text = text;
            textDrawableHelper.i(true);
            invalidateSelf();
        }

    }

    public void setTextAppearance(TextStyle textAppearance)
    {
        textDrawableHelper.h(textAppearance, context);
    }

    //endregion

}
