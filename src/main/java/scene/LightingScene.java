package scene;

import X0.D_2;
import X0.K_2;
import X0.L_2;
import X0.N_2;
import X0.X_2;
import X0.d_2;

/**
 * Every setting is fixed here; only the bright flag varies between instances.
 */
public class LightingScene extends X_2 {
   protected static final N_2 Y_AXIS = N_2.f(0.0F, 1.0F, 0.0F);
   protected static final N_2 X_AXIS = N_2.f(1.0F, 0.0F, 0.0F);
   protected static final N_2 Z_AXIS = N_2.f(0.0F, 0.0F, 1.0F);
   protected d_2 camera = this.i();

   public LightingScene(boolean bright) {
      this.p(1.0F, 100000.0F);
      this.camera.j(N_2.f(0.0F, 1.0F, 0.0F), 0.0F);
      this.camera.j(N_2.f(1.0F, 0.0F, 0.0F), 0.0F);
      this.camera.j(N_2.f(0.0F, 0.0F, 1.0F), 0.0F);
      this.camera.m(0.0F, 2.5F);
      this.camera.o(0.0F, 0.0F, -4.0F);
      D_2 sfc = K_2.g(1, 20.0F);
      // Only the colour passed to p0 differs: 200 or 50 per channel.
      if(bright) {
         sfc.p0(new L_2(200, 200, 200));
      } else {
         sfc.p0(new L_2(50, 50, 50));
      }

      sfc.u0(false);
      sfc.k(this.camera);
      sfc.H0(true);
      sfc.F0(180);
      sfc.m();
      sfc.w();
      this.o(50, 50, 50);
      this.a(sfc);
   }
}
