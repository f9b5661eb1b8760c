/*
 * Second step after SignatureFileEmailCallback: it gets the outcome of creating a signee from an
 * email, and reads the presenter and signNow from the callback that started it. Success records
 * the server's actor as the assignee, hides progress and opens sign-now or field assignment on the
 * stored file. Failure hides progress and shows the generic error. Both only log when the view is
 * gone.
 */
package com.belrazo.pager;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

class SigneeEmailCallback implements Interactor.Callback<BinderSignee> {
    private final SignatureFileEmailCallback signatureFileEmailCallback;

    public SigneeEmailCallback(SignatureFileEmailCallback signatureFileEmailCallback) {
        this.signatureFileEmailCallback = signatureFileEmailCallback;
    }

    @Override
    public void onCompleted(BinderSignee response) {
        onSigneeCreated(response);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i(PagerPresenterImpl.getTag(), "createSignee - onError() called with: errorCode = {}, message = {}", errorCode, message);
        if (PagerPresenterImpl.getView(signatureFileEmailCallback.presenter) != null) {
            PagerPresenterImpl.getView(signatureFileEmailCallback.presenter).hideProgress();
            PagerPresenterImpl.getView(signatureFileEmailCallback.presenter).showGenericError();
        }
    }

    public void onSigneeCreated(BinderSignee response) {
        // The request carried only an email, so the assignee is taken from the response's actor.
        // It is set before the view check, so it is recorded even with no view attached.
        AnnotationDataMgr.getInstance().setAssignee(response.getActor());
        Log.i(PagerPresenterImpl.getTag(), "createSignee - onCompleted() called with: response = {}", response);
        if (PagerPresenterImpl.getView(signatureFileEmailCallback.presenter) != null) {
            PagerPresenterImpl.getView(signatureFileEmailCallback.presenter).hideProgress();
            if (signatureFileEmailCallback.signNow) {
                // Uses the file saved earlier by SignatureFileEmailCallback, not anything from the
                // signee response.
                PagerPresenterImpl.getView(signatureFileEmailCallback.presenter).startSignNow(PagerPresenterImpl.getSignFile(signatureFileEmailCallback.presenter));
            } else {
                PagerPresenterImpl.getView(signatureFileEmailCallback.presenter).startAssignFields(PagerPresenterImpl.getSignFile(signatureFileEmailCallback.presenter));
            }
        }
    }
}
