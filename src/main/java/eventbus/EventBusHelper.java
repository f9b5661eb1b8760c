/*
 * Registers a chat screen with the core event bus (CoreBusProvider) while it lives, and takes it
 * off again; a screen with no handlers registers as a no-op.
 */
package eventbus;

import com.belrazo.binder.ui.eventbus.CoreBusProvider;

public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        CoreBusProvider.getInstance().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        CoreBusProvider.getInstance().unregister(subscriber);
    }
}
