/*
 * Treats embedded web apps as enabled exactly when the current user from binderSdk has a portal,
 * and logs each check at debug level.
 */
package com.belrazo.core.webapp;

import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.util.Log;

public class EmbeddedAppManager extends WebAppManager {
    private static final String TAG = "EmbeddedAppManager";

    public EmbeddedAppManager(MyProfileInteractor interactor) {
        super(interactor);
    }

    public boolean isEnabled() {
        boolean isEnabled = binderSdk.getCurrentUser().hasPortal();
        Log.d(TAG, "isEnabled: " + isEnabled);
        return isEnabled;
    }
}
