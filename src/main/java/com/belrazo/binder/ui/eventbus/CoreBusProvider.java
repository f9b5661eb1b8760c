/*
 * The page viewer's event bus: one process-wide Otto bus on which the page containers post their
 * CoreEvents (a tap on a page, playing a page's audio or video). Declared nowhere in the tree;
 * written from its callers PageContainer and MediaPageContainer, like MeetEventRegistry's bus.
 */
package com.belrazo.binder.ui.eventbus;

import com.squareup.otto.Bus;

public final class CoreBusProvider {

    private static final Bus BUS = new Bus();

    private CoreBusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
