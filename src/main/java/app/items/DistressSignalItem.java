/*
 * Holds one SignalDeDetresseEnum under the SIGNAL_DETRESSE type; the private no-argument
 * constructor forces every outside caller through the public one, which sets the signal.
 */
package app.items;

import com.xf.sig.moteur.sig.SignalDeDetresseEnum;

public class DistressSignalItem extends ListItem {

    private SignalDeDetresseEnum signal;

    public SignalDeDetresseEnum getSignal() {
        return signal;
    }

    private DistressSignalItem() {
        super(ItemType.SIGNAL_DETRESSE);
    }

    public DistressSignalItem(SignalDeDetresseEnum signal) {
        this();
        this.signal = signal;
    }
}
