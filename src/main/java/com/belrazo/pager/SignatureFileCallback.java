/*
 * Handles the result of creating a signature file for a chosen user. On success it stores the file
 * on the presenter. If an assignee is set, it creates that signee on the file's first page and
 * continues in SigneeCallback; otherwise it continues at once. Continuing means hiding progress
 * and opening either sign-now or field assignment, chosen by signNow. Each step checks that the
 * presenter still has a view, so a closed screen gets nothing.
 */
package com.belrazo.pager;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

class SignatureFileCallback implements Interactor.Callback<SignatureFile> {
    public final UserObject assignee;
    public final boolean signNow;
    public final PagerPresenterImpl presenter;

    public SignatureFileCallback(PagerPresenterImpl presenter, UserObject assignee, boolean signNow) {
        this.presenter = presenter;
        this.assignee = assignee;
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
            if (this.assignee != null) {
                // The assignee is also recorded on the shared AnnotationDataMgr instance before
                // the signee request goes out.
                AnnotationDataMgr.getInstance().setAssignee(this.assignee);
                PageProfileInteractor pageProfileInteractor = new PageProfileInteractorImpl();
                pageProfileInteractor.init(PagerPresenterImpl.getSignFile(presenter).getFirstPage(), null);
                // Progress stays visible here, and SigneeCallback hides it when the signee request
                // finishes. This callback is passed along so that the next step can read the
                // presenter and signNow.
                pageProfileInteractor.createSignee(this.assignee, new SigneeCallback(SignatureFileCallback.this));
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
