/*
 * Holds the view ids of the play-sound control's icon, duration text and title as constants.
 */
package app.res;

import com.xf.sig.R;

public abstract class ResIds {

    public static final int iconResId  = R.id.btn_play_sound_sign_icon_view;
    public static final int labelResId = R.id.btn_play_sound_sign_duration_text;
    public static final int titleResId = R.id.btn_play_sound_sign_title;
}
