/*
 * Handles the result of creating a signature file for a signer known only by email. On success it
 * stores the file on the presenter. If an email is given, it creates that signee on the file's
 * first page and continues in SigneeEmailCallback; otherwise it continues at once. Continuing
 * means hiding progress and opening either sign-now or field assignment, chosen by signNow. Each
 * step checks that the presenter still has a view.
 */
package com.belrazo.pager;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

class SignatureFileEmailCallback implements Interactor.Callback<SignatureFile> {
    public final String email;
    public final boolean signNow;
    public final PagerPresenterImpl presenter;

    public SignatureFileEmailCallback(PagerPresenterImpl presenter, String email, boolean signNow) {
        this.presenter = presenter;
        this.email = email;
        this.signNow = signNow;
    }

    @Override
    public void onCompleted(SignatureFile response) {
        onSignatureFileCreated(response);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(PagerPresenterImpl.getTag(), "createSignatureFile() - onError() called with: errorCode = {}, message = {}", errorCode, message);
        // Errors hide progress and show the generic error only while a view is attached; otherwise
        // they are just logged.
        if (PagerPresenterImpl.getView(this.presenter) != null) {
            PagerPresenterImpl.getView(this.presenter).hideProgress();
            PagerPresenterImpl.getView(this.presenter).showGenericError();
        }
    }

    public void onSignatureFileCreated(SignatureFile response) {
        Log.i(PagerPresenterImpl.getTag(), "createSignatureFile() - onCompleted() called with: response = {}", response);
        // The file is stored before the view check, so it is kept even when no view is attached.
        PagerPresenterImpl.setSignFile(presenter, response);
        if (PagerPresenterImpl.getView(presenter) != null) {
            // A null or empty email, as TextUtils.isEmpty judges it, skips signee creation and
            // opens the next screen right away.
            if (!TextUtils.isEmpty(this.email)) {
                // The email is recorded on the shared AnnotationDataMgr instance before the signee
                // request goes out.
                AnnotationDataMgr.getInstance().setAssigneeEnail(this.email);
                PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
                pageProfileInteractor.init(PagerPresenterImpl.getSignFile(presenter).getFirstPage(), null);
                // Progress stays visible here until SigneeEmailCallback finishes; passing this
                // callback gives that step the presenter and signNow.
                pageProfileInteractor.createSignee(this.email, new SigneeEmailCallback(SignatureFileEmailCallback.this));
                return;
            }
            PagerPresenterImpl.getView(presenter).hideProgress();
            if (this.signNow) {
                PagerPresenterImpl.getView(presenter).startSignNow(PagerPresenterImpl.getSignFile(presenter));
            } else {
                PagerPresenterImpl.getView(presenter).startAssignFields(PagerPresenterImpl.getSignFile(presenter));
            }
        }
    }

}
