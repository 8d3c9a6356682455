/*
 * Builds a scene holding one large plane, shaded light or dark by the constructor flag. The camera
 * is placed at z = -4, and clipping runs from 1 to 100000.
 */
package scene;

import object3d.Color2;
import object3d.Frustum;
import object3d.MeshFactory;
import object3d.Object3D;
import object3d.Scene;
import object3d.Vector3;

public class LightingScene extends Scene {
   /**
    * Unit axis vectors kept for subclasses; the constructor builds its own vectors instead.
    */
   protected static final Vector3 Y_AXIS = Vector3.of(0.0F, 1.0F, 0.0F);
   protected static final Vector3 X_AXIS = Vector3.of(1.0F, 0.0F, 0.0F);
   protected static final Vector3 Z_AXIS = Vector3.of(0.0F, 0.0F, 1.0F);
   protected Frustum camera = this.getCamera();

   public LightingScene(boolean bright) {
      this.setClippingPlanes(1.0F, 100000.0F);
      this.camera.rotateAxis(Vector3.of(0.0F, 1.0F, 0.0F), 0.0F);
      this.camera.rotateAxis(Vector3.of(1.0F, 0.0F, 0.0F), 0.0F);
      this.camera.rotateAxis(Vector3.of(0.0F, 0.0F, 1.0F), 0.0F);
      this.camera.setFovLimits(0.0F, 2.5F);
      this.camera.setPosition(Vector3.of(0.0F, 0.0F, -4.0F));
      Object3D sfc = MeshFactory.createPlane(1, 20.0F);
      // Only the colour passed to setColorObject differs: 200 or 50 per channel.
      if(bright) {
         sfc.setColorObject(new Color2(200, 200, 200));
      } else {
         sfc.setColorObject(new Color2(50, 50, 50));
      }

      // The plane is marked unlit and double-sided, given draw priority 180, and built in both
      // forms before being added to the scene.
      sfc.setLit(false);
      sfc.applyProjection(this.camera);
      sfc.setDoubleSided(true);
      sfc.setPriority(180);
      sfc.build();
      sfc.buildSimple();
      this.setDistance(50, 50, 50);
      this.addObject(sfc);
   }
}
