/*
 * Wraps one SignalDeManoeuvreEnum under SIGNAL_SONORE_DE_MANOEUVRE; the signal is a public field,
 * so callers can read or replace it directly.
 */
package app.items;

import com.xf.sig.moteur.sig.SignalDeManoeuvreEnum;

public class ManoeuvreSignalItem extends ListItem {

    public SignalDeManoeuvreEnum signal;

    private ManoeuvreSignalItem() {
        super(ItemType.SIGNAL_SONORE_DE_MANOEUVRE);

    }

    public ManoeuvreSignalItem(SignalDeManoeuvreEnum signal) {
        this();
        this.signal = signal;
    }
}
