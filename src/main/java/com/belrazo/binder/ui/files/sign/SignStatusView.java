/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.sign.SignStatusFragment) and what SignStatusPresenterImpl calls.
 */
package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.ui.base.MvpView;

public interface SignStatusView extends MvpView {

    void showFileWasDeletedError();
}
