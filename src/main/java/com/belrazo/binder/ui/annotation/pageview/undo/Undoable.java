/*
 * A layer that undoes and redoes changes of one element or of several. Declared nowhere in the
 * tree; written from its implementation (MovableLayer).
 */
package com.belrazo.binder.ui.annotation.pageview.undo;

import com.am.svg.SvgElement;

import java.util.List;

public interface Undoable {

    void undo(int delta, SvgElement element);

    void undo(int delta, List<SvgElement> elements);

    void redo(int delta, SvgElement element);

    void redo(int delta, List<SvgElement> elements);
}
