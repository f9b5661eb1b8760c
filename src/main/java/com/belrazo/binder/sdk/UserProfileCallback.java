/*
 * UserProfileCallback, the host app's handler of opening a user's profile. Declared nowhere in
 * the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

import android.os.Bundle;

public interface UserProfileCallback {

    void openUserProfile(String uniqueId, Bundle extras);
}
