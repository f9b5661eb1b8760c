/*
 * Continues a stage 4 signature creation once the element is assigned, by signing it with the
 * first name and path saved from the request, either of which may be null.
 * SignElementOfflineCallback handles the signing result, and an assignment failure goes through
 * the presenter's error path.
 */
package com.belrazo.binder.ui.page.image;

import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

class SignElementCallback implements Interactor.Callback<Void> {
    public final SignatureCreateCallback parent;
    public final BinderSignatureElement signatureElement;
    public final String name;
    public final String path;
    public final String elementId;

    public SignElementCallback(SignatureCreateCallback parent, BinderSignatureElement signatureElement, String name, String path, String elementId) {
        this.parent = parent;
        this.signatureElement = signatureElement;
        this.name = name;
        this.path = path;
        this.elementId = elementId;
    }

    @Override
    public void onCompleted(Void response) {
        Log.i(ImagePagePresenterImpl.getTag(), "assignSignatureElementTo() - onCompleted() called with: response = {}", response);
        // Signing starts only after assignment succeeds; the next callback keeps this object so it
        // can read the name, path and element id.
        ImagePagePresenterImpl.getInteractor(parent.presenter).signElement(signatureElement, parent.svgTag,
                name, path, new SignElementOfflineCallback(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(ImagePagePresenterImpl.getTag(), "assignSignatureElementTo() - onError() called with: errorCode = {}, message = {}", errorCode, message);
        ImagePagePresenterImpl.notifyError(parent.presenter, errorCode, message, parent.callback);
    }
}
