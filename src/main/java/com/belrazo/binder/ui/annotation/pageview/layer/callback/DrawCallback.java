/*
 * What a layer reports when it has finished drawing or editing an element. Declared nowhere in
 * the tree; written from its callers (MovableLayer and its edit text).
 */
package com.belrazo.binder.ui.annotation.pageview.layer.callback;

public interface DrawCallback {

    void onDrawFinished();
}
