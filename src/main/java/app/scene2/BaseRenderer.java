/*
 * Supplies the shared plumbing of a GLSurfaceView renderer, which subclasses extend through
 * prepareScene and their own frame drawing. The constructor stores the world signal and the static
 * config, builds the label paint and glyph texture, and makes sure the config has a scene.
 * onSurfaceChanged then rebuilds the sprite batch for the new size and asks the subclass to
 * rebuild its scene. Helpers draw corner icons and overlay text through that batch. A capture is
 * armed by prepareCapture and carried out by the next captureThumbnail call, which saves the
 * screen and can also save a circular icon; destroy releases the groups, markers and batch.
 */
package app.scene2;

import app.ui.AppUtils;
import app.ui.GlRenderUtil;
import app.ui.GlyphTexture;

import object3d.CacheEntry;
import object3d.Color2;
import object3d.Config;
import object3d.BatchRenderer;
import object3d.MatrixUtil;
import object3d.Scene;
import object3d.Vector3;

import skybox.OrthoSkybox;
import skybox.PerspectiveSkybox;
import skybox.SkyBox;

import cache.ImageCache;

import markers.BaseMarker;

import signal.Signal;
import signal.SignalUtils;

import weather.SceneConfig;

import app.pelrodor.Colour;

import app.data.QuizPrefs;

import app.scene.vessel.VesselRenderer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;
import com.xf.sig.SigApplication;
import com.xf.sig.renderer.helper.TagEnum;
import com.xf.sig.util.LanguageEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import bralanix.WorldModel;

/**
 * Abstract base class handling the scene groups, skybox, corner icons, overlay text and screen capture of a
 * {@link GLSurfaceView.Renderer}.
 */
public abstract class BaseRenderer implements GLSurfaceView.Renderer {

	/**
	 * 16 sp converted to pixels once, when the class loads; the label paint and glyph texture use
	 * this size.
	 */
	protected static final int TEXT_SIZE = AppUtils.toPixels(TypedValue.COMPLEX_UNIT_SP, 16.0F);

	private static final String TAG = "a";
	/**
	 * Static, so it is shared by every renderer. Each constructor call replaces it, and getConfig
	 * returns whichever renderer set it last.
	 */
	public static WorldModel sharedConfig;
	public int surfaceWidth;
	public int surfaceHeight;
	protected WorldListener scene;
	protected Scene primaryGroup;
	protected Scene secondaryGroup;
	protected int targetFps = 25;
	public boolean dirty = false;
	protected BatchRenderer spriteBatch = null;
	protected List<BaseMarker> renderables = new ArrayList<>();
	public Map<TagEnum, VesselRenderer> taggedObjects = new HashMap<>();
	public boolean enabled;
	protected boolean capturePending = false;

	protected boolean paused = false;
	/**
	 * Counter for the 'framerate' counter
	 */
	private int framesInWindow = 0;
	/**
	 * Previously sampled Y location
	 */
	private float lastSample = 0.0F;
	/**
	 * Last calculated framerate
	 */
	private int lastFps = 0;
	/**
	 * Difference between the last two sampled Y locations
	 */
	private float frameDelta = 0.0F;
	/**
	 * Read once per second by updateFps; each read becomes frameDelta relative to the previous
	 * read.
	 */
	protected float sampleY = -1.0F;
	/**
	 * When the last framerate was sampled
	 */
	private long lastSampleTime = AppUtils.nowMillis();
	private List cornerTiles = new ArrayList();
	private boolean cornersVisible = false;
	private int cornerSize = 0;
	private boolean ready;
	/**
	 * Text to display inside the scene.
	 * <p>
	 * Should be rendered in {@link #drawOverlayText()}
	 */
	private String overlayText;
	/**
	 * The text renderer.<br>
	 * Could be use to render text directly onto the OpenGL screen.
	 */
	public GlyphTexture textRenderer;
	private Color2 cornerDrawable;
	private boolean thumbnailMode;
	protected Signal worldModel;
	protected int projectionMode;
	/**
	 * The Android context
	 */
	protected Context context;
	/**
	 * Surface width
	 */
	protected int viewWidth;
	/**
	 * Surface height
	 */
	protected int viewHeight;
	protected PointF center;
	private File captureFile;
	public Paint labelPaint;

	protected BaseRenderer() {
	}

	/**
	 * Writes the static sharedConfig before it calls getConfig, so the scene check below applies
	 * to this config. If the config has no scene, a random one is created using the day
	 * preference.
	 */
	public BaseRenderer(Context context, LanguageEnum languageCode, Signal worldModel, int projectionMode, WorldModel config,
						int viewWidth, int viewHeight) {
		this();
		this.context = context;
		sharedConfig = config;
		this.worldModel = worldModel;
		this.projectionMode = projectionMode;
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(TEXT_SIZE);
		labelPaint.setAlpha(0);
		labelPaint.setFakeBoldText(true);
		labelPaint.setSubpixelText(true);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setColor(0xFF00FF00);
		labelPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		textRenderer = new GlyphTexture(labelPaint, languageCode.characters);
		if (getConfig().getScene() == null)
			getConfig().setScene(SceneConfig.createRandom(QuizPrefs.dayEnabled));
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		// Midpoint of the view size passed in, not of the surface size later given to setSize; for
		// example, 1080x1920 gives (540, 960).
		this.center = new PointF(this.viewWidth / 2.0F, this.viewHeight / 2.0F);
	}

	/**
	 * Prepare the scene.
	 */
	public abstract void prepareScene(boolean rebuild);

	/**
	 * Decodes each skybox face only if its name is not yet in ImageCache, so repeated calls reuse
	 * the cached bitmaps. The four sides use 512 names and the top uses a 64 name. The bottom face
	 * is the single "skybox_bottom_64" entry for every sky. The perspective flag picks the
	 * perspective or orthographic skybox, and init runs before the skybox is returned.
	 */
	public static SkyBox loadSkybox(Context context, SceneConfig scene, boolean perspective) {
		Resources res = context.getResources();
		String packageName = context.getPackageName();
        /*
		 * load the SkyBox textures into the cache
		 */
		String skyBack = scene.sky.getSkyboxName() + "_back_512";
		String skyLeft = scene.sky.getSkyboxName() + "_left_512";
		String skyRight = scene.sky.getSkyboxName() + "_right_512";
		String skyTop = scene.sky.getSkyboxName() + "_top_64";
		String skyFront = scene.sky.getSkyboxName() + "_front_512";
		if (!ImageCache.isCached(skyBack)) {
			Bitmap image = BitmapFactory.decodeResource(res, AppUtils.getDrawableResourceId(res, skyBack, packageName));
			ImageCache.cacheBitmap(skyBack, image, true, false, false, false);
		}
		if (!ImageCache.isCached("skybox_bottom_64")) {
			ImageCache.cacheBitmap("skybox_bottom_64", BitmapFactory.decodeResource(res, AppUtils.getDrawableResourceId(res, "skybox_bottom_64", packageName)), true, false, false, false);
		}
		if (!ImageCache.isCached(skyTop)) {
			ImageCache.cacheBitmap(skyTop, BitmapFactory.decodeResource(res, AppUtils.getDrawableResourceId(res, skyTop, packageName)), true, false, false, false);
		}
		if (!ImageCache.isCached(skyLeft)) {
			ImageCache.cacheBitmap(skyLeft, BitmapFactory.decodeResource(res, AppUtils.getDrawableResourceId(res, skyLeft, packageName)), true, false, false, false);
		}
		if (!ImageCache.isCached(skyRight)) {
			ImageCache.cacheBitmap(skyRight, BitmapFactory.decodeResource(res, AppUtils.getDrawableResourceId(res, skyRight, packageName)), true, false, false, false);
		}
		if (!ImageCache.isCached(skyFront)) {
			ImageCache.cacheBitmap(skyFront, BitmapFactory.decodeResource(res, AppUtils.getDrawableResourceId(res, skyFront, packageName)), true, false, false, false);
		}
		int size = Config.SKYBOX_SIZE;
		SkyBox skyBox;
		if (perspective)
			skyBox = new PerspectiveSkybox(skyLeft, skyBack, skyRight, skyFront, skyTop, "skybox_bottom_64", size);
		else
			skyBox = new OrthoSkybox(skyLeft, skyBack, skyRight, skyFront, skyTop, "skybox_bottom_64", size);
		skyBox.init();
		return skyBox;
	}

	/**
	 * Set the size of the screen
	 */
	public void setSize(int maxX, int maxY) {
		Log.i(TAG, "Setting size to " + maxX + "x" + maxY);
		surfaceWidth = maxX;
		surfaceHeight = maxY;
	}

	/**
	 * Set an overlay text onto the screen.
	 * <p>
	 * Set the text to <code>null</code> if there are no more text to display
	 */
	public void setOverlayText(String text) {
		overlayText = text;
	}

	/**
	 * Empties both scene groups if they exist and resets dirty before appending the marker; the
	 * marker is kept until destroy.
	 */
	public void addRenderable(BaseMarker renderable) {
		dirty = false;
		if (primaryGroup != null)
			primaryGroup.clear();
		if (secondaryGroup != null)
			secondaryGroup.clear();
		renderables.add(renderable);
	}

	/**
	 * Draws each corner texture, looked up in ImageCache by the enum constant's name, as a
	 * cornerSize square at the corner's offset. Depends on setCornerTiles having cached the
	 * bitmaps and on onSurfaceChanged having created spriteBatch.
	 */
	public void drawCorners() {
		if (cornersVisible) {
			for (Iterator iterator = cornerTiles.iterator(); iterator.hasNext(); ) {
				Corner corner = (Corner) iterator.next();
				CacheEntry entry = ImageCache.getCached(corner.name());
				spriteBatch.draw(entry, 0, 0,
						corner.offsetX(surfaceWidth, cornerSize),
						corner.offsetY(surfaceHeight, cornerSize),
						entry.getWidth(),
						entry.getHeight(), cornerSize, cornerSize, 255, false, cornerDrawable);
			}
		}
	}

	private String buildImagePath(String key) {
		return SigApplication.getStorageDirPath() + "/" + key + ".png";
	}

	/**
	 * The circle bitmap from cropToCircle is recycled once it has been scaled, so only the scaled
	 * copy is returned.
	 */
	private static Bitmap createThumbnail(Bitmap bitmap, int size, float zoom) {
		bitmap = cropToCircle(bitmap, zoom);
		Bitmap br = AppUtils.scaleBitmapToFit(bitmap, size, size);
		bitmap.recycle();
		return br;
	}

	/**
	 * Crop the bitmap to a square of the zoomed smallest side and mask it with a circle
	 */
	private static Bitmap cropToCircle(Bitmap bitmap, float zoom) {
		if (bitmap == null)
			return null;
		Paint paint = new Paint();
		// The square side is the smaller zoomed dimension, and the copy starts at the top-left.
		// For example, 400x300 at zoom 1 gives a 300x300 square taken from (0,0).
		int size = Math.min((int) (bitmap.getWidth() * zoom), (int) (bitmap.getHeight() * zoom));
		Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas squareCanvas = new Canvas(square);
		Rect source = new Rect(0, 0, size, size);
		RectF bounds = new RectF(0.0F, 0.0F, size, size);
		paint.setAntiAlias(true);
		squareCanvas.drawARGB(0, 0, 0, 0);
		squareCanvas.drawBitmap(bitmap, source, bounds, paint);
		Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas circleCanvas = new Canvas(circle);
		paint.setAntiAlias(true);
		circleCanvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFFFF0000);
		circleCanvas.drawOval(bounds, paint);
		// SRC_IN keeps square pixels only where the oval was painted, so the area outside the
		// circle stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		circleCanvas.drawBitmap(square, 0.0F, 0.0F, paint);
		return circle;
	}

	private String buildWorldImagePath(Signal signal) {
		return SigApplication.getStorageDirPath() + "/" + signal.getKey() + ".png";
	}

	public static WorldModel getConfig() {
		return sharedConfig;
	}

	/**
	 * Returns the smallest rectangle that holds every point, starting from a 10000 sentinel for
	 * left and top. For a null or empty list it returns a size-by-size square at the origin. For
	 * example, points (100,200) and (300,250) give left 100, top 200, right 300, bottom 250.
	 */
	private Rect computeBounds(List points, int size) {
		if (points == null || points.isEmpty())
			return new Rect(0, 0, size, size);
		Rect r = new Rect(10000, 10000, 0, 0);
		for (Iterator iterator = points.iterator(); iterator.hasNext(); ) {
			Point point = (Point) iterator.next();
			if (point.x < r.left)
				r.left = point.x;
			if (point.x > r.right)
				r.right = point.x;
			if (point.y < r.top)
				r.top = point.y;
			if (point.y > r.bottom)
				r.bottom = point.y;
		}
		return r;
	}

	/**
	 * Override onDrawFrame in order to render something !
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		updateFps();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int aWidth, int height) {
		Log.i(TAG, "onSurfaceChanged " + aWidth + "x" + height);
		setSize(aWidth, height);
		// The old batch is released before the new one is built, so only one batch holds GL
		// resources for the current size.
		if (spriteBatch != null) {
			spriteBatch.release();
			spriteBatch = null;
		}
		// Uses the GLES 2 batch when the context supports it, and otherwise the batch built on the
		// GL10 handle.
		if (GlRenderUtil.supportsGlEs2(context))
			spriteBatch = new BatchRenderer(aWidth, height);
		else
			spriteBatch = new BatchRenderer(gl, aWidth, height);
		// Runs after the batch exists, so the rebuild uses a batch sized to the new surface.
		prepareScene(true);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public VesselRenderer findByTag(TagEnum tag) {
		return taggedObjects.get(tag);
	}

	public CameraPolicyEnum getCameraPolicy() {
		return worldModel.getRhythm().getCameraPolicy();
	}

	/**
	 * Place the camera at the default position and rotate it by the observer's wind angle
	 */
	protected boolean applyCamera() {
		primaryGroup.getCamera().setPosition(createDefaultCamera());
		// The camera is first placed at the observer's position, then rotated about Z by the
		// observer's wind angle; the method always returns true.
		GlRenderUtil.rotateZ(primaryGroup.getCamera(), sharedConfig.getObserver().getWindAngle());
		return true;
	}

	protected Vector3 createDefaultCamera() {
		Vector3 camera = BaseMarker.pointToVector(sharedConfig.getObserver());
		// Height comes from the observer's elevation with its sign flipped; the background camera
		// below uses a fixed -500 instead.
		camera.y = -1 * sharedConfig.getObserver().getElevation();
		return camera;
	}

	protected Vector3 createBackgroundCamera() {
		Vector3 v = BaseMarker.pointToVector(sharedConfig.getObserver());
		v.y = -500;
		return v;
	}

	/**
	 * Return the camera angle
	 *
	 * @return camera angle in degrees
	 */
	public float getCameraAngleDegrees() {
		return (float) Math.toDegrees(getCameraAngleRadians());
	}

	/**
	 * Return the camera angle
	 *
	 * @return camera angle in radians
	 */
	public float getCameraAngleRadians() {
		// The arctangent of the camera slope; for example, a slope of 1 gives about 0.785 rad,
		// which getCameraAngleDegrees turns into 45.
		return (float) Math.atan(primaryGroup.getCamera().getSlope());
	}

	public float getFrameDuration() {
		// Milliseconds per frame at the target rate; the default of 25 gives 40 ms.
		return (1000.0F / targetFps);
	}

	public float getFrameDelta() {
		return frameDelta;
	}

	public boolean isReady() {
		return ready;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void setCameraDistance(int distance) {
		primaryGroup.setDistance(distance, distance, distance);
	}

	/**
	 * Stores a copy of the list, so later changes to the caller's list have no effect. Each
	 * corner's cached bitmap is evicted and cached again from its drawable, so a new icon set
	 * replaces the old one. An empty list leaves visibility unchanged.
	 */
	public void setCornerTiles(List cornerTiles, int iconSize, int colorCode) {
		this.cornerTiles = cornerTiles;
		this.cornerSize = iconSize;
		this.cornerTiles = new ArrayList(cornerTiles);
		if (!cornerTiles.isEmpty()) {
			for (Iterator iterator = cornerTiles.iterator(); iterator.hasNext(); ) {
				Corner corner = (Corner) iterator.next();
				if (ImageCache.isCached(corner.name()))
					ImageCache.evict(corner.name());
				Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, corner.getIconRes())).getBitmap();
				ImageCache.cacheBitmap(corner.name(), bitmap, false, false, false, true);
				cornerDrawable = Colour.argbToRgb(ContextCompat.getColor(context, colorCode));
			}
			setCornersVisible(true);
		}
	}

	public void setCornersVisible(boolean cornersVisible) {
		this.cornersVisible = cornersVisible;
	}

	public File prepareCapture(boolean pending, Signal signal, String key, boolean thumbnailMode, boolean useWorldId) {
		capturePending = pending;
		this.thumbnailMode = thumbnailMode;
		// Chooses between the signal's key and the given key for the PNG name; both paths sit in
		// the application storage directory.
		captureFile = new File(useWorldId ? buildWorldImagePath(signal) : buildImagePath(key));
		return captureFile;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	protected void drawOverlayText() {
		// Draw the overlay text
		if ((overlayText != null) && (!capturePending)) {
			textRenderer.drawText2(spriteBatch, overlayText, 160, 165, 255, Color2.DEFAULT);
		}
	}

	public void captureThumbnail() {
		if (!capturePending)
			return;
		try {
			// Saves the full screen to captureFile first. The icon step only adds a second file.
			Bitmap screenshot = GlRenderUtil.toBitmap(spriteBatch);
			AppUtils.saveBitmapAsPng(screenshot, captureFile);
			if (thumbnailMode) {
				List points = new ArrayList();
				for (Iterator iterator = taggedObjects.values().iterator(); iterator.hasNext(); ) {
					VesselRenderer data = (VesselRenderer) iterator.next();
					Vector3 v = Vector3.create();
					MatrixUtil.project(primaryGroup.getCamera(), spriteBatch, data.getGangwayOffset(), v);
					// Projected points with a negative coordinate are dropped, so only visible
					// gangway offsets shape the crop.
					if ((v.x < 0) || (v.y < 0))
						continue;
					points.add(new Point((int) v.x, (int) v.y));
				}
				Rect r = computeBounds(points, screenshot.getWidth());
				// The crop side is the larger bounds dimension, but never less than 700, centred
				// on the bounds. For example, bounds (100,200)-(300,250) give side 700 and centre
				// (200,225), so r is (-150,-125,550,575). The top and left shifts then move it to
				// (0,0,700,700).
				int ds = Math.max(r.width(), r.height());
				if (ds < 700)
					ds = 700;
				r = new Rect(r.centerX() - (ds / 2), r.centerY() - (ds / 2), r.centerX() + (ds / 2), r.centerY() + (ds / 2));
				if (r.top < 0) {
					int offset = Math.abs(r.top);
					r.top += offset;
					r.bottom += offset;
				}
				if (r.left < 0) {
					int offset = Math.abs(r.left);
					r.left += offset;
					r.right += offset;
				}
				if (r.right > screenshot.getWidth()) {
					int offset = screenshot.getWidth() - r.right;
					r.left += offset;
					r.right += offset;
				}
				if (r.bottom > screenshot.getHeight()) {
					int offset = screenshot.getHeight() - r.bottom;
					r.top += offset;
					r.bottom += offset;
				}
				// A 50-pixel margin is added and then clamped to the screenshot. Continuing the
				// example on a 1080x1920 screen, r becomes (0,0,750,750), which is scaled into the
				// ds-by-ds bitmap.
				r.left -= 50;
				r.top -= 50;
				r.right += 50;
				r.bottom += 50;
				if (r.left < 0)
					r.left = 0;
				if (r.top < 0)
					r.top = 0;
				if (r.right > screenshot.getWidth())
					r.right = screenshot.getWidth();
				if (r.bottom > screenshot.getHeight())
					r.bottom = screenshot.getHeight();
				final Paint paint = new Paint();
				paint.setAntiAlias(true);

				Rect dimension = new Rect(0, 0, ds, ds);
				Bitmap cropped = Bitmap.createBitmap(ds, ds, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(cropped);
				canvas.drawBitmap(screenshot, r, dimension, paint);
				// The crop is reduced to 300x300, masked to a circle, and saved beside captureFile
				// under the icon name built from the world signal and the day preference.
				AppUtils.saveBitmapAsPng(createThumbnail(ThumbnailUtils.extractThumbnail(cropped, 300, 300), 300, 1.0F), new File(captureFile.getParentFile() + "/" + SignalUtils.buildIconResourceName(worldModel, QuizPrefs.dayEnabled) + ".png"));
			}
			screenshot.recycle();
		} catch (Exception e) {
			Log.e(TAG, "Oups capture failed ", e);
		} finally {
			// Cleared even when the capture fails, so each prepareCapture allows one attempt.
			capturePending = false;
		}
	}

	/**
	 * Free any resources used by this render
	 */
	public void destroy() {
		// Destroy all objects
		try {
			// Each release step is guarded, so a failure in one does not stop the rest.
			if (primaryGroup != null) {
				primaryGroup.clear();
				primaryGroup.release();
				primaryGroup = null;
			}
			if (secondaryGroup != null) {
				secondaryGroup.clear();
				secondaryGroup.release();
				secondaryGroup = null;
			}

			if (textRenderer != null) {
				textRenderer.release();
				textRenderer = null;
			}
			try {
				for (Iterator iterator = renderables.iterator(); iterator.hasNext(); )
					((BaseMarker) iterator.next()).destroy();
				renderables.clear();
				// renderables and taggedObjects are left null, so addRenderable, findByTag and
				// captureThumbnail must not be called after destroy.
				renderables = null;
			} catch (Exception exception) {
			}
			try {
				for (Iterator iterator = taggedObjects.values().iterator(); iterator.hasNext(); )
					((VesselRenderer) iterator.next()).dispose();
				taggedObjects.clear();
				taggedObjects = null;
			} catch (Exception exception) {
			}
			try {
				if (spriteBatch != null) {
					spriteBatch.flush();
					spriteBatch.release();
				}
			} catch (Exception exception) {
			} finally {
				spriteBatch = null;
			}
			scene = null;
			labelPaint = null;
		} catch (Exception e) {
			Log.e(TAG, "Destroy error", e);
		}
	}

	public void updateFps() {
		long nowMillis = AppUtils.nowMillis();
		long millisecondsPerSecond = 1000;
		// Once at least 1000 ms have passed, the frames counted become lastFps and sampleY is
		// compared with the previous sample. The counter is reset before it is incremented, so the
		// frame that closes a window counts toward the next one.
		if (nowMillis - lastSampleTime >= millisecondsPerSecond) {
			lastFps = framesInWindow;
			framesInWindow = 0;
			float sampledY = sampleY;
			frameDelta = sampledY - lastSample;
			lastSample = sampledY;
			lastSampleTime = AppUtils.nowMillis();
		}
		framesInWindow++;
	}
}
