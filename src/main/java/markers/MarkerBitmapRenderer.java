/*
 * Draws a light's sector as a white filled wedge, or as a full disc when start and end are both 0,
 * on a transparent square bitmap whose side is size pixels, 128 by default.
 */
package markers;

import app.ui.AppUtils;

import light.LightCharacteristics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * MarkerBitmapRenderer renders the light sector of a LightCharacteristics
 * object as a white circle or arc on a transparent square bitmap.
 */
public class MarkerBitmapRenderer {

	private final int size;

	public MarkerBitmapRenderer() {
		this(128);
	}

	public MarkerBitmapRenderer(int size) {
		this.size = size;
	}

	/**
	 * Gives the span from start to end, wrapping past 360: start 300 and end 30 give 90, and equal
	 * values give 360.
	 */
	private static float angleSpan(float start, float end) {
		return (end > start) ? end - start 
								: end + 360 - start;
	}

	public Bitmap renderIcon(LightCharacteristics light) {
		float radius = size / 2f;

		PointF pos = new PointF(radius, radius);
		RectF roi = new RectF();
		roi.set(pos.x - radius, pos.y - radius, 
					pos.x + radius, pos.y + radius);

		Paint bgp = new Paint();
		bgp.setColor(Color.TRANSPARENT);
		bgp.setStyle(Paint.Style.FILL);

		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawRect(0, 0, size, size, bgp);
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		p.setColor(Color.WHITE);
		
		if (light.start == 0 && light.end == 0) {
			c.drawCircle(roi.centerX(), roi.centerY(), radius, p);
		} else { 
			// Canvas measures 0 degrees at 3 o'clock, so subtracting 90 puts the sector's 0
			// straight up; useCenter true closes the arc into a wedge.
			float s = AppUtils.normalizeAngle(light.start - 90f);
			float e = AppUtils.normalizeAngle(light.end - 90f);
			c.drawArc(roi, s, 
					  angleSpan(s, e), 
					  true, p);
		}
		
		return b;
	}

}
