/*
 * Loads a 3D model from the app's assets into one Object3D and places it at a geographic point.
 * The constructor registers the texture, then loadModel either takes a cached object from
 * SigApplication.objectCache or parses the file through loadObject. It copies the result, centres
 * it on its bounds, and sets flags and scale. configureModel then rotates the model and bakes in
 * the transform, and the model is moved to the marker position. Any exception is caught in the
 * constructor, so getModel can return null or a model that was not placed.
 */
package model;

import object3d.MaterialProvider;
import object3d.Object3D;
import object3d.Vector3;

import effects.TextureLoader;
import effects.TextureSpec;

import app.ui.AppUtils;
import app.ui.GlRenderUtil;

import markers.BaseMarker;
import markers.TypedMarker;

import geo.GeoPoint;

import android.content.Context;
import android.util.Log;

import com.xf.sig.R;
import com.xf.sig.SigApplication;

import java.io.IOException;
import java.io.InputStream;

public class ModelLoader {
   private static final String TAG = "a";
   private Context context;
   private Object3D model;

   private ModelLoader() {
   }

   private Object3D loadModel(String assetName) throws IOException {
      if(this.model != null) {
         return this.model;
      } else {
         // remove takes the entry out of the shared cache, so another load of the same asset
         // parses the file again.
         Object3D cached = (Object3D)SigApplication.objectCache.remove(assetName);
         this.model = (cached == null ? this.loadObject(this.context, assetName) : cached).copyObject();
         // fA is read as min/max pairs per axis: indices 0 and 1 for x, 2 and 3 for y, 4 and 5 for
         // z.
         float[] fA = GlRenderUtil.getMatrix(this.model);
         float dx = fA[1] - fA[0];
         float dy = fA[3] - fA[2];
         float dz = fA[5] - fA[4];
         // centre of the bounds
         Vector3 translator = Vector3.of(dx / 2.0F + fA[0], dy / 2.0F + fA[2], dz / 2.0F + fA[4]);
         this.model.setPositionVector(translator);
         Object3D current = this.model;
         current.setCenter(current.getPosition());
         current = this.model;
         // Shifts by the negated centre with y raised by 5. For example, a centre of (10, 2, -4)
         // gives a shift of (-10, 3, 4).
         current.translate(Vector3.of(-1.0F * this.model.getCenter().x, -1.0F * this.model.getCenter().y + 5.0F, -1.0F * this.model.getCenter().z));
         this.model.setFlags(1);
         this.model.setScale(100.0F);
         return this.model;
      }
   }

   private Object3D loadObject(Context context, String assetName) throws IOException {
      long startTime = AppUtils.nowMillis();
      InputStream is = context.getAssets().open(assetName);
      Object3D[] objs;
      try {
      if(!assetName.endsWith(".3ds") && !assetName.endsWith(".max")) {
         // Cuts at the first dot, so model/mount.obj gives model/mount.mtl and a.b.obj gives
         // a.mtl. A name with no dot makes substring throw.
         String snm = assetName.substring(0, assetName.indexOf(".")) + ".mtl";
         InputStream sis = null;

         try {
            sis = context.getAssets().open(snm);
         } catch (IOException e) {
            if(SigApplication.DEBUG) {
               Log.e(TAG, new StringBuilder().append("Could not load material file : ").append(e.getMessage()).toString());
            }
         }

         try {
            objs = object3d.ModelLoader.loadObj(is, sis, 1.0F);
         } finally {
            if(sis != null) {
               sis.close();
            }
         }
         if(SigApplication.DEBUG) {
            Log.i(TAG, new StringBuilder().append("@@@Loaded model from file in ").append(AppUtils.nowMillis() - startTime).append("ms").toString());
         }
      } else {
         objs = object3d.ModelLoader.load3ds(is, 1.0F);
      }
      } finally {
         is.close();
      }

      // Parts are merged one by one into this accumulator, and the merged object is rebuilt after
      // each merge. A build failure is logged and the loop goes on to the next part.
      Object3D obj = new Object3D(0);
      int size = objs.length;

      for(int index = 0; index < size; ++index) {
         Object3D object = objs[index];
         object.setCenter(Vector3.ZERO);
         object.rotateX(-1.5707964F);
         object.applyTransform();
         object.setLocalMatrix(new MaterialProvider());
         obj = Object3D.mergeObjects(obj, object);

         try {
            obj.build();
         } catch (RuntimeException e) {
            Log.e(TAG, new StringBuilder().append("oups very bad situation ").append(e.getMessage()).toString(), e);
         }
      }

      obj.setName(assetName);
      obj.setPickable(0);
      float[] fA = GlRenderUtil.getMatrix(obj);
      float modelScale = 200.0F;
      obj.build();
      // Passes 200 divided by the largest bounding extent, read before the build above. For
      // example, a widest axis of 400 units gives 0.5.
      GlRenderUtil.rotate(obj, 1.0F / (Math.max(Math.max(fA[1] - fA[0], fA[3] - fA[2]), fA[5] - fA[4]) / modelScale));
      if(SigApplication.DEBUG) {
         Log.i(TAG, new StringBuilder().append("@@@Loaded Object3D ").append(assetName).append(" in ").append(AppUtils.nowMillis() - startTime).append("ms").toString());
      }

      return obj;
   }

   private void configureModel() {
      this.model.rotateX(-1.5707964F);
      this.model.applyTransform();
      this.model.resetScale();
   }

   public Object3D getModel() {
      return this.model;
   }

   public ModelLoader(Context context, GeoPoint gp) {
      this();
      this.context = context;
      TextureLoader.loadTexture(context, new TextureSpec("mount.jpg", R.drawable.texture_mount));

      try {
         this.model = this.loadModel("model/mount.obj");
         // Needs model to be set, so it runs only after loadModel returns. An exception anywhere
         // here skips the placement steps that follow.
         this.configureModel();
         Vector3 translation = BaseMarker.coordToVector(gp);
         // Only component y comes from the label offset; the rest stays from gp.
         translation.y = TypedMarker.labelOffset.y;
         this.model.translate(translation);
      } catch (Exception e) {
         if(SigApplication.DEBUG) {
            Log.e(TAG, "oups " + e.getMessage(), e);
         }
      }

   }
}
