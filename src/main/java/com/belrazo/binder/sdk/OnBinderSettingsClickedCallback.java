/*
 * OnBinderSettingsClickedCallback, the host app's handler of a conversation's settings button.
 * Declared nowhere in the tree; written from MXUICustomizer, which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

public interface OnBinderSettingsClickedCallback {

    void OnBinderSettingsClicked(String binderId);
}
