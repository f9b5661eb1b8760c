/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.webnote.WEditorFragment) and what WEditorPresenterImpl calls.
 */
package com.belrazo.binder.ui.webnote;

import com.belrazo.binder.ui.base.MvpView;

public interface WEditorView extends MvpView {
}
