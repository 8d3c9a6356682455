/*
 * Holds the observer's position, orientation and camera policies as the scene sets them, and
 * serves them through Point2 with latitude as x, longitude as y and altitude as elevation. The int
 * setHeading sets both the start heading (windAngle) and the current heading. The float setHeading
 * from Point2 moves only the current heading, so windAngle keeps the scene's value.
 */
package viewpoint;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;

import java.util.ArrayList;
import java.util.List;

/** The observer read from the scene. */
public class ObserverPoint implements Point2 {
    private double latitude;
    private double longitude;
    private float altitude;
    private float heading;
    private float windAngle;
    private float pitch;
    /**
     * Policies are kept in the order they were added. getPolicies hands out this list itself, so a
     * caller's changes to it change this object.
     */
    private final List<CameraPolicyEnum> policies = new ArrayList<>();

    public void addCameraPolicy(CameraPolicyEnum policy) {
        policies.add(policy);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    /** The heading read from the scene, which the view also starts with. */
    public void setHeading(int heading) {
        this.heading = heading;
        this.windAngle = heading;
    }

    @Override
    public double getX() {
        return latitude;
    }

    @Override
    public double getY() {
        return longitude;
    }

    @Override
    public float getElevation() {
        return altitude;
    }

    @Override
    public float getWindAngle() {
        return windAngle;
    }

    @Override
    public float getHeading() {
        return heading;
    }

    @Override
    public void setHeading(float heading) {
        this.heading = heading;
    }

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    @Override
    public List<CameraPolicyEnum> getPolicies() {
        return policies;
    }

    @Override
    public CameraPolicyEnum getDefaultPolicy() {
        return policies.isEmpty() ? CameraPolicyEnum.FIXE : policies.get(0);
    }

    @Override
    public String toString() {
        // windAngle and pitch are left out of this text.
        return "[lat=" + latitude + ";lon=" + longitude + ";alt=" + altitude + ";heading=" + heading + ";policies=" + policies + "]";
    }
}
