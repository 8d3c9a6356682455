package light;

import animation.LightPhaseCode;

import app.pelrodor.Colour;

/**
 * One phase of a light: lit in the light's colour for startTime ms, then in colour (dark when
 * null) for duration ms.
 */
public class LightPhase {
    public LightPhaseCode code;
    public int startTime;
    public int duration;
    public Colour colour;
}
