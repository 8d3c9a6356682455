package condition;

import com.xf.sig.moteur.sig.ActionEnum;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One way a signal applies: the actions that must all hold together.
 */
public class Condition {
    public final Set<ActionEnum> actionEnums = new LinkedHashSet<>();

    public void add(ActionEnum action) {
        actionEnums.add(action);
    }
}
