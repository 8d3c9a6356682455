package light;

import app.pelrodor.Colour;

import com.xf.iala.pelrodor.light.LightCharacterEnum;

/**
 * A seamark light as read from the scene: character, group, period (s), height (m), range (NM),
 * colour, sector start and end (degrees; both 0 for an all-round light) and the phase sequence.
 * inSector, inRange and lit follow the observer.
 */
public class LightCharacteristics {
    public LightCharacterEnum character;
    public int group;
    public int height;
    public float period;
    public int range;
    public boolean intensified;
    public Colour colour;
    public int start;
    public int end;
    public LightSequence sequence;
    public boolean inSector;
    public boolean inRange;
    public boolean lit;
    private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasSector() {
        return start != end;
    }
}
