/*
 * Maps each screen corner to a drawable and places a square icon of the given size at the top-left
 * pixel of that corner.
 */
package app.scene2;

import com.xf.sig.R;

import errors.RenderException;

public enum Corner {

	TOP_LEFT(R.drawable.corner_tl),
	TOP_RIGHT(R.drawable.corner_tr),
	BOTTOM_LEFT(R.drawable.corner_bl),
	BOTTOM_RIGHT(R.drawable.corner_br);

	private final int iconRes;

	Corner(int iconRes) {
		this.iconRes = iconRes;
	}

	public final int offsetX(int surfaceWidth, int cornerSize) {
		switch (this) {
			case TOP_RIGHT:
			case BOTTOM_RIGHT:
				// For a 1080-pixel-wide surface and 64-pixel icons, the right corners start at x =
				// 1016.
				return surfaceWidth - cornerSize;

			case TOP_LEFT:
			case BOTTOM_LEFT:
				return 0;
		}
		// Every constant is handled by the switch, so this line is reached only if a new constant
		// is added without a case.
		throw new RenderException();
	}

	public final int offsetY(int surfaceHeight, int cornerSize) {
		switch (this) {
			case TOP_LEFT:
			case TOP_RIGHT:
				return 0;
			case BOTTOM_LEFT:
			case BOTTOM_RIGHT:
				return surfaceHeight - cornerSize;
		}
		throw new RenderException();
	}

	public final int getIconRes() {
		return iconRes;
	}
}
