/*
 * Continues a stage 1 signature creation after the element is assigned: it records the assignee as
 * signee in AnnotationDataMgr, then uploads the first resource if there is one, or completes the
 * caller's callback directly. Failures go through the presenter's error path.
 */
package com.belrazo.binder.ui.page.image;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.util.Log;

class AssignSignatureCallback implements Interactor.Callback<Void> {
    public final SignatureCreateCallback parent;
    public final String elementId;
    public final BinderSignatureElement signatureElement;

    public AssignSignatureCallback(SignatureCreateCallback parent, String elementId, BinderSignatureElement signatureElement) {
        this.parent = parent;
        this.elementId = elementId;
        this.signatureElement = signatureElement;
    }

    @Override
    public void onCompleted(Void response) {
        // The signee is recorded before any upload, so it stays set even if the upload later
        // fails.
        AnnotationDataMgr.getInstance().setSignee(elementId, parent.assignee);
        Log.i(ImagePagePresenterImpl.getTag(), "assignSignatureElementTo() - onCompleted() called with: response = {}", response);
        if (parent.names != null && !parent.names.isEmpty()) {
            // The caller's callback is handed to the upload itself, so the upload result reaches
            // the caller directly. Names and paths are both read at index 0, so paths needs an
            // entry whenever names has one.
            ImagePagePresenterImpl.getInteractor(parent.presenter).uploadSignatureElementResource(signatureElement,
                    parent.svgTag, parent.names.get(0), parent.paths.get(0), false,
                    parent.callback);
        } else {
            if (parent.callback != null) {
                parent.callback.onCompleted(null);
            }
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(ImagePagePresenterImpl.getTag(), "assignSignatureElementTo() - onError() called with: errorCode = {}, message = {}", errorCode, message);
        ImagePagePresenterImpl.notifyError(parent.presenter, errorCode, message, parent.callback);
    }
}
