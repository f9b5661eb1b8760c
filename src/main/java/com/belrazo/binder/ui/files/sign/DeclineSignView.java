/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.sign.DeclineSignFragment) and what DeclineSignPresenterImpl calls.
 */
package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.ui.base.MvpView;

public interface DeclineSignView extends MvpView {

    void declineSignSuccess();

    void onFileDeleted();

    void showFileWasDeletedError();

    void showGenericError();
}
