/*
 * Wraps one Signal under the OUTPUT type, set at construction and returned by getIcon.
 */
package app.items;

import signal.Signal;

public class OutputItem extends ListItem {

    private Signal output;

    public Signal getIcon() {
        return output;
    }

    public OutputItem(Signal output) {
        super(ItemType.OUTPUT);
        this.output = output;
    }
}
