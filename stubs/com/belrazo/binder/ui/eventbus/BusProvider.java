/*
 * Stands in for the chat component's event bus holder (com.belrazo.binder.ui.eventbus.BusProvider),
 * which the tree lacks: the one Bus that the chat screens register with and post their events to.
 */
package com.belrazo.binder.ui.eventbus;

import com.squareup.otto.Bus;

public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
