package com.xf.sig.scene;

import android.app.Activity;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;

import app.pelrodor.PelrodorMark;
import app.scene.vessel.VesselRenderer;
import app.scene2.WorldRenderer;
import app.ui.GlyphTexture;
import markers.BaseMarker;
import object3d.BatchRenderer;
import object3d.Color2;
import object3d.Object3D;
import object3d.Scene;

import com.xf.sig.R;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's part of the 3D scene, which Robolectric does not play: no GL thread runs, so this
 * calls the renderer that the page gave its GLSurfaceView as the GL thread would (surface created,
 * surface sized, frames drawn) and tells what the scene built.
 */
public final class SceneHost {

    /** The renderer set on the page's GL surface. */
    public static WorldRenderer renderer(Activity page) {
        GLSurfaceView view = page.findViewById(R.id.gl_surface_view);
        return ReflectionHelpers.getField(view, "mRenderer");
    }

    /** Creates and sizes the surface of the page's renderer, draws frames and prints the scene. */
    public static WorldRenderer start(Activity page, int frames) {
        GLSurfaceView view = page.findViewById(R.id.gl_surface_view);
        WorldRenderer renderer = renderer(page);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, Math.max(view.getWidth(), 320), view.getLayoutParams().height);
        draw(renderer, frames);
        System.out.println(describe(renderer));
        return renderer;
    }

    public static void draw(GLSurfaceView.Renderer renderer, int frames) {
        for (int i = 0; i < frames; i++) renderer.onDrawFrame(null);
    }

    /** The lines of text that the renderer draws on the frames from now on (the engine stand-in keeps no pixels). */
    public static List<String> text(WorldRenderer renderer) {
        List<String> lines = new ArrayList<>();
        renderer.textRenderer = new GlyphTexture(new Paint(), "?") {
            @Override
            public void drawText2(BatchRenderer buffer, String s, int x, int y, int z, Color2 color) {
                lines.add(s);
            }
        };
        return lines;
    }

    /** One line for the scene, one for each vessel (rule, model, lights, shapes), one for each seamark. */
    public static String describe(WorldRenderer renderer) {
        Scene scene = ReflectionHelpers.getField(renderer, "primaryGroup");
        StringBuilder s = new StringBuilder("scene: ").append(scene.getObjects().size()).append(" objects, fog ")
                .append(scene.fogDistance).append(", ").append(renderer.taggedObjects.size()).append(" vessels\n");
        for (VesselRenderer v : renderer.taggedObjects.values()) {
            s.append("  vessel ").append(v.getNavigationState().getTag()).append(' ').append(v.getNavigationState().getRule())
                    .append(' ').append(ReflectionHelpers.<String>getField(v, "modelPath")).append(" lights ").append(lights(v))
                    .append(" shapes ").append(shapes(v))
                    .append(" progress ").append(v.getProgress()).append('\n');
        }
        java.util.List<BaseMarker> marks = ReflectionHelpers.getField(renderer, "renderables");
        for (BaseMarker m : marks) {
            PelrodorMark p = m.points.get(0);
            s.append("  seamark ").append(p.marking).append(' ').append(m.buildModel().getName()).append('\n');
        }
        return s.toString();
    }

    /** How many day shapes (balls, cones, cylinders, flags) the vessel carries. */
    public static int shapes(VesselRenderer vessel) {
        return ReflectionHelpers.<Map<?, ?>>getField(vessel, "markers").size();
    }

    /** The colours of the vessel's lights, each light once (a light and its halo are a pair): W white, R red, G green, Y yellow. */
    public static String lights(VesselRenderer vessel) {
        StringBuilder s = new StringBuilder();
        Map<Object3D, ?> lights = ReflectionHelpers.getField(vessel, "lightsByZone");
        for (Object3D light : lights.keySet()) {
            Color2 c = light.getColor();
            s.append(c.getBlue() == 255 ? 'W' : c.getGreen() == 255 ? (c.getRed() == 255 ? 'Y' : 'G') : 'R');
        }
        char[] sorted = s.toString().toCharArray();
        java.util.Arrays.sort(sorted);
        StringBuilder once = new StringBuilder();
        for (int i = 0; i < sorted.length; i += 2) once.append(sorted[i]);
        return once.toString();
    }
}
