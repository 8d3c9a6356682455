package light;

import java.util.ArrayList;
import java.util.List;

/** The phases of a light, in order. */
public class LightSequence {
    private final List<LightPhase> phases = new ArrayList<>();

    public List<LightPhase> getPhases() {
        return phases;
    }
}
