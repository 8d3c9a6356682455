package app.sea.core.model.rule;

import com.xf.sea.moteur.ror.VisibilityScope;

/**
 * A rule of the older rule set (com.xf.sea.moteur.regle.impl), by when it applies.
 */
public abstract class Regle {
    public abstract VisibilityScope getVisibilityScope();
}
