package com.melritec.market.mvp.ui.widget.stockDetail;

/** The cost distribution (CYQ) beside the K-line chart was switched on (open) or off. */
public class CyqSwitchEvent {
    private final boolean open;

    public CyqSwitchEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
