/*
 * A callback the host app sets on the chat's controllers for one user action (open a chat, a
 * feed or a to-do, end a meeting, ...): the view that was used, if any, and the action's data.
 * Declared nowhere in the tree; written from its callers and implementations.
 */
package com.belrazo.sdk.common;

import android.view.View;

public interface ActionListener<T> {

    void onAction(View view, T data);
}
