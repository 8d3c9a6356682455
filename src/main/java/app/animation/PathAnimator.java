/*
 * Turns a list of points into two smoothed Android paths, one traced through each point's vector
 * x/y and one through its latitude/longitude, then samples both at a shared progress fraction. The
 * constructor builds and measures both paths and, when asked, places a row of hidden stone objects
 * in the scene along the vector path. setProgress clamps the fraction, sets position and heading
 * from the vector path, and sets the geographic point from the second path. setStoneProgress
 * decides which stones are shown. The same tmpPos/tmpTan arrays serve every sample, so values are
 * copied out right after each getPosTan call.
 */
package app.animation;

import geo.GeoPoint;

import object3d.Color2;
import object3d.MeshFactory;
import object3d.Object3D;
import object3d.Scene;
import object3d.Vector3;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Log;

import com.xf.sig.SigApplication;

import java.util.List;

/**
 * Builds two parallel smoothed paths from the same points, one from getVector() and one from
 * latitude/longitude, and samples both at one progress fraction.
 */
public class PathAnimator {
    private static final String TAG = "a";
    /**
     * One stone object per requested stone, all added to the scene; stays null when numStones is
     * zero or negative, which setStoneProgress checks.
     */
    private Object3D[] stones;

    private double distance;
    /**
     * Length of the vector path; zero when fewer than two points were given, so every progress
     * then maps to distance 0.
     */
    private double pathLength;
    private PathMeasure pathMeasure;

    /**
     * Same distance/length/measure trio for the latitude/longitude path, which is sampled at the
     * same fraction of its own length.
     */
    private double reverseDistance;
    private double reversePathLength;
    private PathMeasure reversePathMeasure;

    /**
     * Output objects overwritten in place by setProgress; the getters hand out these same
     * instances rather than new ones.
     */
    private GeoPoint point = new GeoPoint();
    private Vector3 position = Vector3.create();
    private double progress;
    /**
     * Scratch buffers shared by every getPosTan call in this class.
     */
    private float[] tmpPos = new float[2];
    private float[] tmpTan = new float[2];
    private float angle;

    public PathAnimator(List<GeoPoint> pathPoints, int numStones, Scene scene, Color2 stoneColor) {
        this();

        Path path = new Path();
        Path reversePath = new Path();

        PointF pf = null;
        GeoPoint gp = null;
        // With zero or one point both paths stay empty and the closing lineTo calls are skipped,
        // so the null pf and gp are never used.
        if (pathPoints.size() > 1) {
            for (int i = 0; i < pathPoints.size(); i++) {
                gp = pathPoints.get(i);
                pf = new PointF(gp.getVector().x, gp.getVector().y);
                if (i == 0) {
                    path.moveTo(pf.x, pf.y);
                    reversePath.moveTo((float) gp.latitude, (float) gp.longitude);
                } else {
                    // Curve by moving to halfway point between start and end vector
                    float dx = (pf.x + pathPoints.get(i - 1).getVector().x) / 2;
                    float dy = (pf.y + pathPoints.get(i - 1).getVector().y) / 2;
                    // Example with vectors A(0,0), B(10,0), C(10,10): moveTo(0,0), lineTo(5,0),
                    // then quadTo with control B ending at (10,5), and the final lineTo reaches
                    // (10,10); each inner corner is rounded with the original point as control.
                    if (i == 1) { // for the first point, do a normal line.
                        path.lineTo(dx, dy);
                    } else { // otherwise do a curve to new position
                        path.quadTo(pathPoints.get(i - 1).getVector().x, pathPoints.get(i - 1).getVector().y, dx, dy);
                    }

                    // The geographic path repeats the same midpoint scheme, with latitude as its x
                    // and longitude as its y.
                    dx = (float) (gp.latitude + pathPoints.get(i - 1).latitude) / 2;
                    dy = (float) (gp.longitude + pathPoints.get(i - 1).longitude) / 2;

                    if (i == 1) { // for the first point, do a normal line.
                        reversePath.lineTo(dx, dy);
                    } else { // otherwise do a curve to new position
                        reversePath.quadTo((float) pathPoints.get(i - 1).latitude, (float) pathPoints.get(i - 1).longitude, dx, dy);
                    }
                }
            }
            // Midpoints stop short of the last point, so this straight segment makes the path end
            // exactly on it.
            path.lineTo(pf.x, pf.y);
            reversePath.lineTo((float) gp.latitude, (float) gp.longitude);
        }

        // forceClosed is false so the length covers only the open path, not a segment back to the
        // start.
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();

        reversePathMeasure = new PathMeasure(reversePath, false);
        reversePathLength = reversePathMeasure.getLength();

        // stepping stones
        if (numStones > 0) {
            Vector3[] vs = new Vector3[numStones];

            for (int i = 0; i < numStones; i++) {
                float step = numStones;
                // Stone i sits at i/numStones of the path length, so the stones span the whole path.
                float dist = (float) (i / step * pathLength);

                // Example: 4 stones on a path of length 100 land at distances 0, 25, 50 and 75; i
                // never reaches numStones, so no stone sits at the very end.
                pathMeasure.getPosTan(dist, tmpPos, tmpTan);

                // position serves as scratch here; the path's y becomes z, and stones sit at
                // height 5 while setProgress uses height 0.
                position.set(tmpPos[0], 5, tmpPos[1]);
                vs[i] = Vector3.copy(position);
            }
            if (SigApplication.DEBUG)
                Log.i(TAG, "Sampled " + numStones + " points.");

            // One template mesh is built, and each stone is a copy of it.
            Object3D stoneObject = MeshFactory.createShape(2.5f);

            stones = new Object3D[numStones];
            for (int i = 0; i < numStones; i++) {
                Object3D clone = stoneObject.copyObject();

                clone.setPriority(120);
                clone.setColorObject(stoneColor);
                clone.translate(vs[i]);
                clone.setPickable(0);
                clone.setDoubleSided(true);
                // Stones start hidden; setStoneProgress decides which to show.
                clone.setVisible(false);
                clone.setLit(false);
                clone.setCenter(Vector3.DEFAULT);
                clone.setOpacity(1000f);
                clone.prepareRender();
                clone.build();
                clone.buildSimple();
                scene.addObject(clone);
                stones[i] = clone;
            }
            if (SigApplication.DEBUG)
                Log.i(TAG, "Created " + stones.length + " stepping stones.");
        } else if (SigApplication.DEBUG) {
            Log.i(TAG, "Stepping stones disabled.");
        }
    }

    private PathAnimator() {
    }

    /**
     * After this call setProgress and the stone methods must not be relied on, since position,
     * point and both measures are null.
     */
    public void release() {
        stones = null;
        pathMeasure = null;
        reversePathMeasure = null;
        position = null;
        point = null;
    }

    /**
     * Heading in radians computed by setProgress; 0 before the first call.
     */
    public float getAngle() {
        return angle;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public Vector3 getPosition() {
        return position;
    }

    /**
     * Clamps to [0, 1], so -0.2 becomes 0 and 1.3 becomes 1; with pathLength 200, progress 0.25
     * samples the vector path at distance 50.
     */
    public void setProgress(final double progress) {
        this.progress = progress;
        if (progress < 0)
            this.progress = 0;
        else if (progress >= 1)
            this.progress = 1;

        this.distance = this.progress * pathLength;

        // update position
        pathMeasure.getPosTan((float) distance, tmpPos, tmpTan);

        position.set(tmpPos[0], 0, tmpPos[1]);
        // Tangent (1,0) gives -0 + π/2 = π/2; tangent (0,1) gives -π/2 + π/2 = 0.
        angle = (float) -Math.atan2(tmpTan[1], tmpTan[0]) + (float) (Math.PI / 2);

        // Must follow the position update, because this sample overwrites tmpPos and tmpTan.
        this.reverseDistance = this.progress * reversePathLength;
        reversePathMeasure.getPosTan((float) reverseDistance, tmpPos, tmpTan);
        // tmpPos[0] holds latitude because the second path stores latitude as x.
        point.latitude = tmpPos[0];
        point.longitude = tmpPos[1];
    }

    /**
     * Shows only every fourth stone whose index is below round(count × progress) - 1. Example: 20
     * stones at progress 0.5 give a limit of 9, so stones 0, 4 and 8 are visible; progress 0 gives
     * -1 and hides all. progress is not clamped here.
     */
    public void setStoneProgress(final double progress) {
        if (stones != null) {
            for (int i = 0; i < stones.length; i++) {
                boolean visible = i < Math.round(stones.length * progress) - 1 && i % 4 == 0;
                stones[i].setVisible(visible);
            }
        }
    }
}
