/*
 * Draws a signal's sound sequence as a row of square sprites framed by a short-silence sprite at
 * each end. The sprite renderer and the bitmap map are static: the first instance builds them and
 * later ones reuse them until release clears the renderer, after which the next constructor
 * rebuilds it. draw places the sprites left to right from a centre point.
 */
package app.scene;

import signal.Signal;

import app.ui.AppUtils;
import app.ui.SpriteRenderer;

import object3d.BatchRenderer;
import object3d.Color2;

import android.content.Context;

import com.xf.sig.moteur.sig.SonEnum;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SoundStrip
{
	private static SpriteRenderer renderer;
	private static Map soundBitmaps = new HashMap();
	private int spriteWidth = 128;
	private int spriteHeight = 128;
	private int x;
	private int width;
	private int height;
	private int spacing;
	private int cursorX;
	private int cursorY;

	public SoundStrip(Context context, int x, int width, int height)
	{
		this.x = x;
		this.width = width;
		this.height = height;
		this.spacing = 52;
		// Later instances skip loading while the shared renderer exists, keeping only their own
		// layout values.
		if (renderer != null) {
			return;
		}
		this.renderer = new SpriteRenderer();
		for (SonEnum son : SonEnum.values()) {
			this.soundBitmaps.put(son, renderer.addSprite(AppUtils.decodeBitmap(context.getResources(), son.getImageResId())));
		}
		renderer.setReady(true);
	}

	public void draw(BatchRenderer batch, Signal signal, int drawX, int drawY)
	{
		// A negative coordinate centres the strip's first sprite in the given width or height.
		if (drawX < 0) {
			drawX = (int)(this.width / 2.0F);
		}
		if (drawY < 0) {
			drawY = (int)(this.height / 2.0F);
		}
		// The cursor starts at the top-left of a sprite centred on the draw point: drawX 400 with
		// 128-pixel sprites gives 336.
		this.cursorX = (drawX - this.spriteWidth / 2);
		this.cursorY = (drawY - this.spriteHeight / 2);
		this.renderer.drawSprite(batch, (Integer)this.soundBitmaps.get(SonEnum.SILENCE_BREF), this.cursorX, this.cursorY, this.spriteWidth, this.spriteHeight, 255, false, Color2.NORMAL);
		this.cursorX += this.spriteWidth;
		for (SonEnum son : (LinkedList<SonEnum>) signal.getSoundSequence()) {
			// Silences inside the sequence are not drawn, so three non-silent sounds give five
			// sprites spanning 640 pixels from the start.
			if (!son.isSilence())
			{
				this.renderer.drawSprite(batch, (Integer)this.soundBitmaps.get(son), this.cursorX, this.cursorY, this.spriteWidth, this.spriteHeight, 255, false, Color2.NORMAL);
				this.cursorX += this.spriteWidth;
			}
		}
		this.renderer.drawSprite(batch, (Integer)this.soundBitmaps.get(SonEnum.SILENCE_BREF), this.cursorX, this.cursorY, this.spriteWidth, this.spriteHeight, 255, false, Color2.NORMAL);
		this.cursorX += this.spriteWidth;
	}

	public void release()
	{
		if (renderer != null)
		{
			this.renderer.release();
			// The renderer is shared, so after this every instance's draw needs a constructor call
			// to rebuild it first.
			renderer = null;
		}
	}

	public void setSpriteHeight(int spriteHeight) {
		this.spriteHeight = spriteHeight;
	}

	public void setSpriteWidth(int spriteWidth) {
		this.spriteWidth = spriteWidth;
	}
}
