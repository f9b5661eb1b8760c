/*
 * Contract for a screen share: it supplies a display fragment, quits or force-ends the share via
 * callbacks, and reports stops and disconnects to a listener.
 */
package com.belrazo.meetsdk;

import androidx.fragment.app.Fragment;

public interface ScreenShareProvider {
    Fragment createScreenShareFragment();
    void quitShare(ApiCallback<Void> apiCallback);
    void forceEndShare(ApiCallback<Void> apiCallback);

    public static interface OnScreenShareEventListener {
        void onScreenShareStopped(ScreenShareProvider screenShareProvider);
        void onScreenShareDisconnected(ScreenShareProvider screenShareProvider, SessionError sessionError);
    }
}
