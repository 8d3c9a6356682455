/*
 * Places the 3D model of a marker and its light-sector decorations into a scene. Subclasses fill
 * the parallel points and positions lists and set offset, scale and the wave fields. buildModel
 * then obtains the model once, from SigApplication.objectCache or the assets, centers it, lifts it
 * by offset and moves it to the projected position. render adds a hidden sector cylinder and two
 * hidden coloured spheres for each point, attaching them to the built model when there is one.
 * Latitude and longitude are projected to x and z on the y = 0 plane.
 */
package markers;

import effects.SinusoidalWave;
import effects.TextureLoader;

import app.pelrodor.Colour;
import app.pelrodor.PelrodorMark;

import app.ui.AppUtils;
import app.ui.GlRenderUtil;

import object3d.Color2;
import object3d.MaterialProvider;
import object3d.MeshFactory;
import object3d.ModelLoader;
import object3d.Object3D;
import object3d.Scene;
import object3d.Vector3;

import geo.GeoPoint;
import viewpoint.Point2;
import projection.Projection;
import coords.DoublePoint;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Log;

import com.xf.sig.SigApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseMarker is intended to render the sectors of a pelrodor.
 */
public abstract class BaseMarker {

	private static final String TAG = BaseMarker.class.getSimpleName();

	private static final Color2 yellowColor = new Color2(255, 255, 0);
	protected Context context;

	/**
	 * Set by addSector, not by buildModel, which returns its own cachedModel.
	 */
	public Object3D model;

	/**
	 * Afterwards the lists and cachedModel are null, so buildModel and render would throw; call
	 * this last. If a list is already null, the failed clear is logged and the fields are still
	 * nulled.
	 */
	public void destroy() {
		try {
			points.clear();
			positions.clear();
			labels.clear();
		} catch (Exception ex) {
			Log.e(TAG, "Destroy error", ex);
		}
		sprites = null;
		offset = null;
		model = null;

		points = null;
		positions = null;
		labels = null;
		cachedModel = null;
		origin = null;
		materialB = null;
		materialA = null;
		materialC = null;
		bounds = null;
	}

	public BaseMarker(Context context) {
		this();
		this.context = context;
	}

	private BaseMarker() { }

	/**
	 * Only the first call builds; later calls return the same already-placed cachedModel, so later
	 * changes to points or offset do not reach it.
	 */
	public Object3D buildModel()
	{
		if (cachedModel != null)
		{
			return cachedModel;
		}

		// Needs at least one point; only the first one picks the model file and position.
		PelrodorMark m = points.get(0);

		boolean configurationNeeded = false;

		// On a cache hit the shared object is copied and configureModel is not run; only the load
		// path sets configurationNeeded.
		Object3D base = (Object3D) SigApplication.objectCache.get(m.marking.getModelFileName());
		if (base != null)
		{
			cachedModel = base.copyObject();
		}
		else
		{
			base = (Object3D) SigApplication.objectCache.remove(m.marking.getModelFileName());
			
			if (base == null)
			{
				try
				{
					// loadModel also stores its merged result in objectCache, so later markers
					// with the same file take the copy branch above.
					base = loadModel(context, "model/" + m.marking.getModelFileName());
				}
				catch (IOException e)
				{
					Log.e(TAG, "oups : " + e.getMessage(), e);
					throw new IllegalStateException("Could not load model " + m.marking.getModelFileName(), e);
				}
			}
			cachedModel = base.copyObject();
			configurationNeeded = true;
		}
		
		// extents is read as min/max pairs per axis; each midpoint becomes position and center,
		// e.g. x from -2 to 4 gives 1.
		float[] extents = GlRenderUtil.getMatrix(cachedModel);
		float xRange = extents[1] - extents[0];
		float yRange = extents[3] - extents[2];
		float zRange = extents[5] - extents[4];

		cachedModel.setPositionVector(Vector3.of(
			(xRange / 2) + extents[0], (yRange / 2) + extents[2], (zRange / 2) + extents[4]));
		cachedModel.setCenter(cachedModel.getPosition());

		if (configurationNeeded) {
			configureModel(cachedModel);
		}

		// The negated center is raised by offset.y: with center y 1.5 and offset.y 7, y is 5.5. It
		// holds during build and buildSimple; the marker position is then added to it.
		Vector3 up = Vector3.of(-1 * cachedModel.getCenter().x, 
								-1 * cachedModel.getCenter().y + offset.y, 
								-1 * cachedModel.getCenter().z);
		cachedModel.translate(up);

		cachedModel.setFlags(1);
		cachedModel.setName("BALISAGE." + m.marking.name() + "." + System.currentTimeMillis());
		cachedModel.setDoubleSided(true);
		
		cachedModel.build();
		cachedModel.buildSimple();
		
		Vector3 pos = markerToVector(m);
		cachedModel.translate(pos);

		return cachedModel;
	}

	/**
	 * points and positions are paired by index; if their sizes differ, nothing is added.
	 */
	public void render(Scene scene) {
		if (positions.size() != points.size()) {
			if (SigApplication.DEBUG) { Log.w(TAG, "Oups rendering oddity, inspect asap."); }
			return;
		}

		for (int i = 0; i < points.size(); i++) {
			PelrodorMark mark = points.get(i);
			Vector3 p = positions.get(i);
			addSector(p, mark, scene);
		}
	}
	
	/**
	 * Called from buildModel only when the model was loaded rather than copied, after centering
	 * and before the lift and build.
	 */
	public abstract void configureModel(Object3D model);

	/**
	 * Projects the given latitude/longitude onto the ground plane (y = 0).
	 */
	public static Vector3 latLonToVector(double lat, double lon) {
		// $lon corresponds to $x
		double []xz = projectLatLon(lat, lon);
		final double x = xz[0];
		final double z = xz[1];
		final double y = 0;
		return Vector3.of((float) x, (float) y, (float) z);
	}
	
	public static Vector3 coordToVector(GeoPoint gp) {
		double []xz = projectLatLon(gp.latitude, gp.longitude);
		final double x = xz[0];
		final double z = xz[1];
		final double y = 0;
		return Vector3.of((float) x, (float) y, (float) z);
	}
	
	public static Vector3 markerToVector(PelrodorMark m) {
		double []xz = projectMarker(m);
		final double x = xz[0];
		final double z = xz[1];
		final double y = 0;
		return Vector3.of((float) x, (float) y, (float) z);
	}

    /* map point to vector */
	public static Vector3 pointToVector(Point2 p) {
		double []xz = projectPoint(p);
		final double x = xz[0];
		final double z = xz[1];
		final double y = 0;
		return Vector3.of((float) x, (float) y, (float) z);
	}

	/**
	 * The texture name depends only on the sector's start and end, so marks with the same sector
	 * share one pinned texture that is drawn once.
	 */
	private void addSector(Vector3 p, PelrodorMark m, Scene scene) {
		if (p == Vector3.ZERO) return;
		
		String name = "SECTOR_" + m.light.start + "_" + m.light.end;
		
		if (!TextureLoader.getInstance().isLoaded(name)) {
			Bitmap i = new MarkerBitmapRenderer().renderIcon(m.light);
			TextureLoader.getInstance().load(name, i, true, false, false, true).setPinned(true);
			i.recycle();
		} 

		// Each call creates a new cylinder and overwrites model, so model keeps only the last
		// sector's cylinder.
		model = MeshFactory.createCylinder(10, 4f);
		model.setTexture(name);
		model.setLayer(0);
		model.setPriority(200);
		model.setPickable(0);
		model.setName(name);
		model.setLit(false);

		model.prepareRender();
		model.build();
		model.buildSimple();

		model.rotateX((float)Math.PI/2f);
		model.rotateY(0);
		model.rotateZ(0);

		// The cylinder moves to p only once buildModel has produced a centered model; otherwise it
		// stays at the origin.
		if (cachedModel != null && cachedModel.getCenter() != null) {
			model.translate(p);
		}
		
		model.setVisible(false);

		scene.addObject(model);

		// Halves the height: a TypedMarker default of -6 becomes -3, the vertical offset used for
		// both spheres below.
		p.y /= 2f;
		
		Object3D sc = createSphere(0.6f, 150, m.light.colour);
		
		// With a built model, the spheres sit at its center's x and z, at center.y plus the halved
		// height, and become its children; without one they go to p.
		if (cachedModel == null) {
			sc.translate(p);
		} else {
			sc.translate(Vector3.of(cachedModel.getCenter().x, 
							p.y + cachedModel.getCenter().y, cachedModel.getCenter().z));
			cachedModel.addChild(sc);
		}
		sprites.add(sc);
		scene.addObject(sc);

		Object3D ss = createSphere(1.4f, 80, m.light.colour);
		if (cachedModel == null) {
			ss.translate(p);
		} else {
			ss.translate(Vector3.of(cachedModel.getCenter().x, 
							p.y + cachedModel.getCenter().y, cachedModel.getCenter().z));
			cachedModel.addChild(ss);
		}
		sprites.add(ss);
		scene.addObject(ss);
	}
	
	/**
	 * YELLOW, RED, WHITE and GREEN map to their Color2 values and any other Colour maps to
	 * Color2.DEFAULT; the sphere starts hidden and pickable.
	 */
	private Object3D createSphere(float radius, int priority, Colour color) {
		Object3D c = MeshFactory.createSphere(radius);
		
		c.mapSphericalTextures();
		c.setName("SPHERE_PLAIN_" + AppUtils.nowMillis());
		
		switch (color) {
			case YELLOW :
				c.setColorObject(yellowColor);
				break;
			case RED :
				c.setColorObject(Color2.RED);
				break;
			case WHITE :
				c.setColorObject(Color2.WHITE);
				break;
			case GREEN :
				c.setColorObject(Color2.GREEN);
				break;
			default :
				c.setColorObject(Color2.DEFAULT);
				break;
		}
			
		c.setPriority(priority);
		c.setPickable(1);
		

		c.setUniformScale(true);
		c.setFlags(1);
		
		c.prepareRender();
		c.build();
		c.buildSimple();
		c.setVisible(false);
		return c;
	}

	/**
	 * Longitude goes in as x and latitude as y; the projected pair written to tmp is returned as
	 * {x, z}, which the vector helpers above place on y = 0.
	 */
	public static double[] projectLatLon(double lat, double lon) {

		DoublePoint wgsPoint = new DoublePoint();
		DoublePoint projected = new DoublePoint();
		double []tmp = new double[2];

		wgsPoint.x = lon;
		wgsPoint.y = lat;

		Projection.project(wgsPoint, projected, tmp);
		return tmp;
	}

	private static double[] projectMarker(PelrodorMark m) {
		return projectLatLon(m.latitude, m.longitude);
	}

	private static double[] projectPoint(Point2 p) {
		return projectLatLon(p.getX(), p.getY());
	}
	
	/**
	 * Reads .3ds or .max directly, and any other file as OBJ with an optional .mtl, then merges
	 * all parts into one object, resizes it through scale and stores it in objectCache before
	 * returning it.
	 */
	private Object3D loadModel(Context context, String filename) throws IOException {
		long st = AppUtils.nowMillis();
		AssetManager am = context.getAssets();
		InputStream is = am.open(filename);

		Object3D[] models = null;
		
		try {
		if (filename.endsWith(".3ds") || filename.endsWith(".max")) {
			models = ModelLoader.load3ds(is, 1);
		} else {
			// The material path is the name up to its first dot plus .mtl, so model/a.obj uses
			// model/a.mtl; if it can't be opened, the model is read with a null material stream.
			String mat = filename.substring(0, filename.indexOf(".")) + ".mtl";
			
			InputStream mis = null;
			try {
				mis = context.getAssets().open(mat);
			} catch (IOException ex) {
				Log.e(TAG, "Could not load material file : " + ex.getMessage());
			}
			try {
				models = ModelLoader.loadObj(is, mis, 1);
			} finally {
				if (mis != null) {
					mis.close();
				}
			}

			if (SigApplication.DEBUG)  { 
				Log.i(TAG, "@@@Loaded model from file in " + (AppUtils.nowMillis()-st) + "ms" ); 
			} 
		}
		
		} finally {
			is.close();
		}

		Object3D all = new Object3D(0);
		
		// Each part is centered, rotated -90 degrees about X and baked before merging. If build
		// fails, a unit sphere is returned and nothing is cached.
		for (Object3D o : models){
			o.setCenter(Vector3.ZERO);
			o.rotateX(-1 * (float) Math.PI/2f);
			o.applyTransform();
			o.setLocalMatrix(new MaterialProvider());
			all = Object3D.mergeObjects(all, o);
			try {
				all.build();
			} catch (RuntimeException ex) {
				return MeshFactory.createSphere(1);
			}
		}

		all.setName(filename);
		all.setPickable(0);
		
		float []xyz = GlRenderUtil.getMatrix(all);
		all.build();
		
		float xRange = xyz[1] - xyz[0];
		float yRange = xyz[3] - xyz[2];
		float zRange = xyz[5] - xyz[4];

		// rscale is the largest extent divided by scale; with a largest extent of 10 and the
		// default scale 2 it is 5, and 0.2 is passed on.
		float rscale = Math.max(Math.max(xRange, yRange), zRange) / scale;
		GlRenderUtil.rotate(all, 1 / rscale);

		// The cached object is the same one returned, which is why buildModel copies it before
		// changing it.
		SigApplication.objectCache.putAndTrim(filename, all);

		if (SigApplication.DEBUG) { 
			Log.i(TAG, "@@@Loaded Object3D " + filename 
					   + " in " + (AppUtils.nowMillis()-st) + "ms" ); 
		}
		
		return all;
	}

	/**
	 * Default wave settings; TypedMarker replaces all three in its constructor.
	 */
	protected SinusoidalWave materialA = new SinusoidalWave(6f, 0.2f);
	protected SinusoidalWave materialB = new SinusoidalWave(7f, 0.8f);
	protected SinusoidalWave materialC = new SinusoidalWave(8f, 3f);

	/**
	 * Divisor for the largest model extent in loadModel; TypedMarker uses 5 for LIGHTHOUSE.
	 */
	protected float scale = 2f;
	public List<Object3D> sprites = new ArrayList<>();

	/**
	 * The lift applied in buildModel before build; TypedMarker replaces it with its own copy.
	 */
	public Vector3 offset = Vector3.of(0, 3.7f, 0);
	public List<PelrodorMark> points = new ArrayList<>();
	protected List<Vector3> positions = new ArrayList<>();
	public List<Object> labels = new ArrayList<>();

	public Vector3 origin = Vector3.ZERO;
	private RectF bounds = new RectF();

	private Object3D cachedModel = null;
}
