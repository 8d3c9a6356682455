/*
 * Regle subclass whose only override returns
 * VisibilityScope.DANS_TOUTES_LES_CONDITIONS_DE_VISIBILITE; the rest is inherited from Regle.
 */
package com.xf.sea.moteur.regle.impl;

import app.sea.core.model.rule.Regle;

import com.xf.sea.moteur.ror.VisibilityScope;

public class Regle37i extends Regle {
    @Override
    public VisibilityScope getVisibilityScope() {
        return VisibilityScope.DANS_TOUTES_LES_CONDITIONS_DE_VISIBILITE;
    }
}
