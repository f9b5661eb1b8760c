/*
 * Selects an annotation element by its unique id. Declared nowhere in the tree; written from its
 * caller (MovableLayer selects a sign field once its text is done).
 */
package com.belrazo.binder.ui.annotation.pageview.layer.callback;

public interface SelectCallback {

    void selectElementById(String uniqueId);
}
