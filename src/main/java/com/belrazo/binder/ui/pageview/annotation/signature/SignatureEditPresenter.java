/*
 * The presenter end of a screen's contract, declared nowhere in the tree; written from its
 * implementation (com.belrazo.signature.SignaturePresenter) and what SignatureEditFragment, SignatureEditPresenter calls.
 */
package com.belrazo.binder.ui.pageview.annotation.signature;

import com.belrazo.binder.model.interactor.Interactor;

public interface SignatureEditPresenter {

    void saveSignature(String path);

    void saveInitials(String path);

    void deleteSignature(Interactor.Callback callback);

    void deleteInitials(Interactor.Callback callback);
}
