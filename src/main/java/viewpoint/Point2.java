package viewpoint;

import com.xf.iala.renderer.world3drenderer.CameraPolicyEnum;

import java.util.List;

/**
 * Where the scene is watched from: x is the latitude and y the longitude (degrees), the elevation
 * is in metres and the heading and pitch in degrees; with the camera policies the scene offers.
 */
public interface Point2 {
    double getX();

    double getY();

    float getElevation();

    /** The heading the view starts with. */
    float getWindAngle();

    float getHeading();

    void setHeading(float heading);

    float getPitch();

    void setPitch(float pitch);

    List<CameraPolicyEnum> getPolicies();

    /** The first policy, or FIXE when there is none. */
    CameraPolicyEnum getDefaultPolicy();
}
