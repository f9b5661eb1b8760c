/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.signature.SignaturePresenter) and what SignatureEditFragment, SignatureEditPresenter calls.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface SignatureEditPresenter extends MvpPresenter<SignatureEditView, Boolean> {

    void saveSignature(String path);

    void saveInitials(String path);

    void deleteSignature(Interactor.Callback callback);

    void deleteInitials(Interactor.Callback callback);
}
