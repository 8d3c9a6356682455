/*
 * Regle subclass whose only override returns VisibilityScope.PAR_VISIBILITE_REDUITE; all other
 * behaviour is inherited.
 */
package com.xf.sea.moteur.regle.impl;

import app.sea.core.model.rule.Regle;

import com.xf.sea.moteur.ror.VisibilityScope;

public class Regle35i extends Regle {
    @Override
    public VisibilityScope getVisibilityScope() {
        return VisibilityScope.PAR_VISIBILITE_REDUITE;
    }
}
