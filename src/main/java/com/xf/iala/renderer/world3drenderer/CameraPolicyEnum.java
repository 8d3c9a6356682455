package com.xf.iala.renderer.world3drenderer;

import com.xf.sig.R;

/**
 * Where the scene camera stands: fixed at the observer, high in the sky, travelling along, behind
 * ship A or B, or on the bridge of ship A to D looking at the others or straight ahead.
 */
public enum CameraPolicyEnum {
    FIXE(R.string.pov_fixe),
    SKY(R.string.pov_sky),
    TRAVELLING(R.string.pov_travelling),
    FOLLOW_SHIP_A(R.string.pov_follow_ship_a),
    FOLLOW_SHIP_B(R.string.pov_follow_ship_b),
    FROM_BRIDGE_SHIP_A(R.string.pov_from_bridge_ship_a),
    FROM_BRIDGE_SHIP_B(R.string.pov_from_bridge_ship_b),
    FROM_BRIDGE_SHIP_C(R.string.pov_from_bridge_ship_c),
    FROM_BRIDGE_SHIP_D(R.string.pov_from_bridge_ship_d),
    FROM_BRIDGE_SHIP_A_AHEAD(R.string.pov_from_bridge_ship_a_ahead),
    FROM_BRIDGE_SHIP_B_AHEAD(R.string.pov_from_bridge_ship_b_ahead),
    FROM_BRIDGE_SHIP_C_AHEAD(R.string.pov_from_bridge_ship_c_ahead),
    FROM_BRIDGE_SHIP_D_AHEAD(R.string.pov_from_bridge_ship_d_ahead);

    private final int labelResId;

    CameraPolicyEnum(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
