/*
 * Looks up an object in the listener manager under the current live meet's id and the given key.
 */
package app.meet;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.ActionListenerManager;

public final class LiveMeetObjects {
    public static Object getMeetObject(ActionListenerManager actionListenerManager, String key) {
        return actionListenerManager.getObject(LiveMeetManager.getInst().getMeetId(), key);
    }
}
