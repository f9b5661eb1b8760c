/*
 * The view end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment) and what SignaturePresenter calls.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import com.belrazo.binder.ui.base.MvpView;

public interface SignatureEditView extends MvpView {

    void showSignature(String filePath);
}
