/*
 * Wraps one SignalSonoreParVisibiliteReduiteEnum under the SIGNAL_SONORE_PAR_VISIBILITE_REDUITE
 * type; the private no-argument constructor only sets the tag, so outside callers must supply the
 * signal through the public constructor.
 */
package app.items;

import com.xf.sig.moteur.sig.SignalSonoreParVisibiliteReduiteEnum;

public class LowVisibilitySignalItem extends ListItem {

    private SignalSonoreParVisibiliteReduiteEnum signal;

    public SignalSonoreParVisibiliteReduiteEnum getSignal() {
        return signal;
    }

    private LowVisibilitySignalItem() {
        super(ItemType.SIGNAL_SONORE_PAR_VISIBILITE_REDUITE);
    }

    public LowVisibilitySignalItem(SignalSonoreParVisibiliteReduiteEnum signal) {
        this();
        this.signal = signal;
    }
}
