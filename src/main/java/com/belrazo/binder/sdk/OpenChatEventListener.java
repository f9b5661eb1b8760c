/*
 * OpenChatEventListener, the host app's handler of opening a conversation (time line,
 * notifications, shared binders). Declared nowhere in the tree; written from MXUICustomizer,
 * which holds it, and its callers.
 */
package com.belrazo.binder.sdk;

import android.os.Bundle;

public interface OpenChatEventListener {

    void intentToOpenBinder(String binderId, Bundle extras);
}
