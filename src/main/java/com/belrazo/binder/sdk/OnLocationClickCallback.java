/*
 * OnLocationClickCallback, the host app's handler of sharing a location in a conversation or
 * meeting. Declared nowhere in the tree; written from MXUICustomizer, which holds it, and its
 * callers.
 */
package com.belrazo.binder.sdk;

import android.os.Bundle;

public interface OnLocationClickCallback {

    void onLocationClicked(String binderId, Bundle extras);
}
