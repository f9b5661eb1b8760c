/*
 * Second step after SignatureFileCallback: it gets the outcome of creating the signee and reads
 * the presenter and the signNow flag from the callback that started it. Success hides progress and
 * opens sign-now or field assignment on the stored signature file. Failure hides progress and
 * shows the generic error. Both only log when the view is gone.
 */
package com.belrazo.pager;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

class SigneeCallback implements Interactor.Callback<BinderSignee> {
    private final SignatureFileCallback signatureFileCallback;

    public SigneeCallback(SignatureFileCallback signatureFileCallback) {
        this.signatureFileCallback = signatureFileCallback;
    }

    @Override
    public void onCompleted(BinderSignee response) {
        onSigneeCreated(response);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i(PagerPresenterImpl.getTag(), "createSignee - onError() called with: errorCode = {}, message = {}", errorCode, message);
        // The presenter is reached through the first callback's public field; nothing else from
        // that callback is used on error.
        if (PagerPresenterImpl.getView(signatureFileCallback.presenter) != null) {
            PagerPresenterImpl.getView(signatureFileCallback.presenter).hideProgress();
            PagerPresenterImpl.getView(signatureFileCallback.presenter).showGenericError();
        }
    }

    public void onSigneeCreated(BinderSignee response) {
        Log.i(PagerPresenterImpl.getTag(), "createSignee - onCompleted() called with: response = {}", response);
        if (PagerPresenterImpl.getView(signatureFileCallback.presenter) != null) {
            PagerPresenterImpl.getView(signatureFileCallback.presenter).hideProgress();
            if (signatureFileCallback.signNow) {
                // Uses the file saved earlier by SignatureFileCallback; the signee response itself
                // is only logged.
                PagerPresenterImpl.getView(signatureFileCallback.presenter).startSignNow(PagerPresenterImpl.getSignFile(signatureFileCallback.presenter));
            } else {
                PagerPresenterImpl.getView(signatureFileCallback.presenter).startAssignFields(PagerPresenterImpl.getSignFile(signatureFileCallback.presenter));
            }
        }
    }
}
