/*
 * Wraps one SonEnum under the SON type; only the public constructor can supply it.
 */
package app.items;

import com.xf.sig.moteur.sig.SonEnum;

public class SoundItem extends ListItem {

    private SonEnum sound;

    public SonEnum getSound() {
        return sound;
    }

    private SoundItem() {
        super(ItemType.SON);
    }

    public SoundItem(SonEnum sound) {
        this();
        this.sound = sound;
    }
}
