package model;

import X0.B_2;
import X0.D_2;
import X0.N_2;
import X0.y_2;

import effects.TextureLoader;
import effects.TextureSpec;

import app.ui.AppUtils;
import app.ui.GlRenderUtil;

import markers.BaseMarker;
import markers.TypedMarker;

import geo.GeoPoint;

import android.content.Context;
import android.util.Log;

import com.xf.sig.SigApplication;

import java.io.IOException;
import java.io.InputStream;

public class ModelLoader {
   private static final String TAG = "a";
   private Context context;
   private D_2 model;

   private ModelLoader() {
   }

   private D_2 loadModel(String assetName) throws IOException {
      // Later calls return the prepared model as is, ignoring assetName.
      if(this.model != null) {
         return this.model;
      } else {
         D_2 cached = (D_2)SigApplication.objectCache.remove(assetName);
         this.model = (cached == null ? this.loadObject(this.context, assetName) : cached).v();
         float[] fA = GlRenderUtil.getMatrix(this.model);
         // Example: x bounds -2 to 6 give dx 8 and centre 8 / 2 + -2 = 2.
         float dx = fA[1] - fA[0];
         float dy = fA[3] - fA[2];
         float dz = fA[5] - fA[4];
         // centre of the bounds
         N_2 translator = N_2.f(dx / 2.0F + fA[0], dy / 2.0F + fA[2], dz / 2.0F + fA[4]);
         this.model.z0(translator);
         D_2 current = this.model;
         current.s0(current.N());
         current = this.model;
         current.M0(N_2.f(-1.0F * this.model.G().e, -1.0F * this.model.G().f + 5.0F, -1.0F * this.model.G().g));
         this.model.t0(1);
         this.model.A0(100.0F);
         return this.model;
      }
   }

   private D_2 loadObject(Context context, String assetName) throws IOException {
      long startTime = AppUtils.nowMillis();
      InputStream is = context.getAssets().open(assetName);
      D_2[] objs;
      if(!assetName.endsWith(".3ds") && !assetName.endsWith(".max")) {
         // Cut at the first dot: model/mount.obj becomes model/mount.mtl; a name without a dot
         // throws.
         String snm = assetName.substring(0, assetName.indexOf(".")) + ".mtl";
         InputStream sis = null;

         try {
            sis = context.getAssets().open(snm);
         } catch (IOException e) {
            if(SigApplication.DEBUG) {
               Log.e(TAG, new StringBuilder().append("Could not load material file : ").append(e.getMessage()).toString());
            }
         }

         objs = y_2.m(is, sis, 1.0F);
         if(SigApplication.DEBUG) {
            Log.i(TAG, new StringBuilder().append("@@@Loaded model from file in ").append(AppUtils.nowMillis() - startTime).append("ms").toString());
         }
      } else {
         objs = y_2.i(is, 1.0F);
      }

      D_2 obj = new D_2(0);
      int size = objs.length;

      // Parts are merged into obj one by one; a RuntimeException from m() is logged and merging
      // continues.
      for(int index = 0; index < size; ++index) {
         D_2 object = objs[index];
         object.s0(N_2.j);
         object.k0(-1.5707964F);
         object.j0();
         object.y0(new B_2());
         obj = D_2.d0(obj, object);

         try {
            obj.m();
         } catch (RuntimeException e) {
            Log.e(TAG, new StringBuilder().append("oups very bad situation ").append(e.getMessage()).toString(), e);
         }
      }

      obj.w0(assetName);
      obj.v0(0);
      float[] fA = GlRenderUtil.getMatrix(obj);
      float modelScale = 200.0F;
      obj.m();
      // Factor is modelScale over the largest extent: a largest side of 50 gives 1 / (50 / 200) =
      // 4.
      GlRenderUtil.rotate(obj, 1.0F / (Math.max(Math.max(fA[1] - fA[0], fA[3] - fA[2]), fA[5] - fA[4]) / modelScale));
      if(SigApplication.DEBUG) {
         Log.i(TAG, new StringBuilder().append("@@@Loaded Object3D ").append(assetName).append(" in ").append(AppUtils.nowMillis() - startTime).append("ms").toString());
      }

      return obj;
   }

   private void configureModel() {
      this.model.k0(-1.5707964F);
      this.model.j0();
      this.model.t();
   }

   public D_2 getModel() {
      return this.model;
   }

   public ModelLoader(Context context, GeoPoint gp) {
      this();
      this.context = context;
      TextureLoader.loadTexture(context, new TextureSpec("mount.jpg", 2131165700));

      // Failures are logged only in debug mode; getModel may then return null or a partly prepared
      // model.
      try {
         this.model = this.loadModel("model/mount.obj");
         this.configureModel();
         N_2 translation = BaseMarker.coordToVector(gp);
         // Only component f comes from the label offset; the rest stays from gp.
         translation.f = TypedMarker.labelOffset.f;
         this.model.M0(translation);
      } catch (Exception e) {
         if(SigApplication.DEBUG) {
            Log.e(TAG, "oups " + e.getMessage(), e);
         }
      }

   }
}
