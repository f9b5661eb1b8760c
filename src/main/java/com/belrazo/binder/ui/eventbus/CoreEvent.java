/*
 * An event of the page viewer posted on CoreBusProvider's bus: who sent it, its type (the callers
 * use 501 for a tap on a page, 502 for playing a video, 503 for playing audio) and its data.
 * Declared nowhere in the tree; written from its callers PageContainer and MediaPageContainer.
 */
package com.belrazo.binder.ui.eventbus;

public class CoreEvent {

    public final Object source;
    public final int type;
    public final Object data;

    private CoreEvent(Object source, int type, Object data) {
        this.source = source;
        this.type = type;
        this.data = data;
    }

    public static CoreEvent obtain(Object source, int type, Object data) {
        return new CoreEvent(source, type, data);
    }
}
