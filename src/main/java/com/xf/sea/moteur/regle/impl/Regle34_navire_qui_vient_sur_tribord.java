/*
 * Regle subclass whose only override places it in VisibilityScope.A_LA_VUE_DES_UNS_DES_AUTRES;
 * everything else comes from Regle.
 */
package com.xf.sea.moteur.regle.impl;

import app.sea.core.model.rule.Regle;

import com.xf.sea.moteur.ror.VisibilityScope;

public class Regle34_navire_qui_vient_sur_tribord extends Regle {
    @Override
    public VisibilityScope getVisibilityScope() {
        return VisibilityScope.A_LA_VUE_DES_UNS_DES_AUTRES;
    }
}
