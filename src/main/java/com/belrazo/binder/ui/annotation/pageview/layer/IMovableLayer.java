/*
 * The annotation layer that edits a text element in place: editing starts on an element, follows
 * it when it moves and ends. Declared nowhere in the tree; written from its implementation
 * (MovableLayer).
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import com.am.svg.SVGTextareaElement;

public interface IMovableLayer {

    void startEditText(SVGTextareaElement element);

    void refreshEditText();

    void doneEdit();
}
