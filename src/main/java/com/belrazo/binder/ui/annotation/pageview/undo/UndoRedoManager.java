/*
 * The shared undo history of page annotations, which the page viewer's and the live-sharing
 * panel's undo and redo buttons step through when no screen-share annotator holds its own.
 * Declared nowhere in the tree; written from its callers, which only take the one instance and
 * step back or forward. No file records a step into it (the annotation layers' Undoable methods
 * are empty), so the history it steps through is always empty.
 */
package com.belrazo.binder.ui.annotation.pageview.undo;

public final class UndoRedoManager {

    private static final UndoRedoManager INSTANCE = new UndoRedoManager();

    private UndoRedoManager() {
    }

    public static UndoRedoManager getInstance() {
        return INSTANCE;
    }

    /** Steps back one recorded change; with nothing recorded there is nothing to undo. */
    public void undo() {
    }

    /** Steps forward one undone change; with nothing undone there is nothing to redo. */
    public void redo() {
    }
}
