/*
 * Draws a horizontal compass strip whose centre follows a smoothed heading. The constructor
 * measures, once, the half-widths of every label the strip can show. draw then unwraps and
 * averages the incoming heading, places a thick centre marker, and walks the visible field of view
 * one degree at a time, putting a dot every 5 degrees and a number or cardinal letter every 10.
 * Fields such as currentHeading, tickCounter and label are scratch state overwritten on each draw
 * call. release frees the glyph renderer, after which draw must not be called.
 */
package app.scene;

import app.pelrodor.Direction;
import app.ui.AppUtils;
import app.ui.GlyphTexture;
import app.ui.MovingAverage;

import object3d.BatchRenderer;
import object3d.Color2;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class CompassRuler
{
	private float currentHeading;
	private float centerHeading;
	private float halfWidth;
	private float pixelsPerDegree;
	private int tickCounter = 0;
	private float tickOffset;
	private String label;
	private int originX;
	private int baseY;
	private GlyphTexture renderer;
	/**
	 * Maps each drawable label to half its text width in pixels, so labels can be centred on their
	 * tick; draw looks every label up here, so any label it can produce must be a key.
	 */
	private Map labelWidths = new HashMap();
	private Color2 textAlign;
	private MovingAverage smoother = new MovingAverage(5);
	private int lastHeading;
	private float unwrappedHeading;
	private int viewWidth;
	private float dotWidth;
	private int centerX;

	public CompassRuler(GlyphTexture renderer, Paint paint, int originX, int viewWidth, int baseY)
	{
		this.renderer = renderer;
		this.originX = originX;
		this.baseY = baseY;
		this.viewWidth = viewWidth;
		// Half the width of a dot, truncated to whole pixels, subtracted so each dot is centred on
		// its heading.
		this.dotWidth = (int)(paint.measureText(".") / 2.0F);
		// The marker's left edge is half the view width minus half the width of a bar, so a view
		// 1000 wide with a bar 6 wide gives 497.
		this.centerX = (int)(viewWidth / 2.0F - (int)(paint.measureText("|") / 2));
		int i;
		for (i = 0; i < 360; i += 5)
		{
			String valeur = String.valueOf(i);
			this.labelWidths.put(valeur, paint.measureText(valeur) / 2.0F);
		}
		Direction[] directions;
		int j = (directions = Direction.values()).length;
		for (i = 0; i < j; i++)
		{
			Direction dir = directions[i];
			this.labelWidths.put(dir.getAbbreviation(), paint.measureText(dir.getAbbreviation()) / 2.0F);
		}
	}

	/**
	 * The renderer parameter is the batch target, while this.renderer is the glyph texture passed
	 * to the constructor.
	 */
	public void draw(BatchRenderer renderer, float heading, float fieldOfView)
	{
		this.tickCounter = 0;
		// Headings are unwrapped so samples either side of north average correctly.
		float delta = heading - this.unwrappedHeading;
		// Brings the step to within 180 degrees of zero: going from an unwrapped 359 to a reading
		// of 1 gives delta -358, round(-0.994) is -1, so delta becomes 2 and the unwrapped value
		// 361.
		delta -= 360.0F * Math.round(delta / 360.0F);
		this.unwrappedHeading += delta;
		this.smoother.add(this.unwrappedHeading);
		this.centerHeading = this.smoother.average();
		// Folds the average back into 0 to 360 even when it is negative, so -5 becomes 355 and 361
		// becomes 1.
		this.centerHeading = ((this.centerHeading % 360.0F) + 360.0F) % 360.0F;
		this.halfWidth = (fieldOfView / 2.0F);
		this.pixelsPerDegree = (this.viewWidth / fieldOfView);
		// Three bars one pixel apart form a thicker centre marker at baseY - 60.
		this.renderer.drawText2(renderer, "|", this.centerX - 1, this.baseY - 60, this.originX, Color2.HIGHLIGHT);
		this.renderer.drawText2(renderer, "|", this.centerX, this.baseY - 60, this.originX, Color2.HIGHLIGHT);
		this.renderer.drawText2(renderer, "|", this.centerX + 1, this.baseY - 60, this.originX, Color2.HIGHLIGHT);
		// A dot every 5 degrees, a label every 10 degrees
		for (this.currentHeading = (this.centerHeading - this.halfWidth); this.currentHeading < this.centerHeading + this.halfWidth; this.currentHeading += 1.0F)
		{
			// tickCounter counts degrees from the left edge, where the heading is centerHeading
			// minus halfWidth, and the fractional remainder shifts each mark back to its whole
			// heading. With centre 100.3 and a 50-degree view 1000 pixels wide, the loop starts at
			// 75.3, reaches 80.3 at tickCounter 5, and draws heading 80 at (5 - 0.3) * 20 = 94
			// pixels.
			this.tickOffset = (this.currentHeading % 5.0F);
			if ((int)this.tickOffset == 0) {
				this.textAlign = Color2.NORMAL;
				if ((int)(this.currentHeading % 10.0F) == 0) {
					this.lastHeading = (int)this.currentHeading;
					// Cardinal headings, including 360 when the window runs past north, get their
					// letter and the highlight colour; other multiples of 10 are shown as numbers.
					switch (this.lastHeading)
					{
						case 0:
							this.label = Direction.NORTH.getAbbreviation();
							this.textAlign = Color2.HIGHLIGHT;
							break;
						case 90:
							this.label = Direction.EAST.getAbbreviation();
							this.textAlign = Color2.HIGHLIGHT;
							break;
						case 180:
							this.label = Direction.SOUTH.getAbbreviation();
							this.textAlign = Color2.HIGHLIGHT;
							break;
						case 270:
							this.label = Direction.WEST.getAbbreviation();
							this.textAlign = Color2.HIGHLIGHT;
							break;
						case 360:
							this.label = Direction.NORTH.getAbbreviation();
							this.textAlign = Color2.HIGHLIGHT;
							break;
						default:
							this.label = String.valueOf(AppUtils.normalizeAngleInt(this.lastHeading));
					}
					// Labels sit lowest, at baseY - 5, centred by subtracting their cached
					// half-width.
					this.renderer.drawText2(renderer, this.label, (int)((this.tickCounter - this.tickOffset) * this.pixelsPerDegree - ((Float)this.labelWidths.get(this.label)).floatValue()), this.baseY - 5, this.originX, this.textAlign);
				}
				// Dots sit at baseY - 40, between the labels and the marker, and take the
				// highlight colour on cardinal marks.
				this.renderer.drawText2(renderer, ".", (int)((this.tickCounter - this.tickOffset) * this.pixelsPerDegree - this.dotWidth), this.baseY - 40, this.originX, this.textAlign);
			}
			this.tickCounter += 1;
		}
	}

	public void release()
	{
		if (this.renderer != null) {
			this.renderer.release();
		}
		// The map is nulled as well as cleared, so the ruler cannot be used again after release.
		this.renderer = null;
		this.labelWidths.clear();
		this.labelWidths = null;
		this.smoother = null;
	}
}
