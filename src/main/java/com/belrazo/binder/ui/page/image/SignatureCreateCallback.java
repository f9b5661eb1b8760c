/*
 * Handles the result of creating a signature element: it maps the caller's temporary id to the
 * server id, then, depending on the sign stage, assigns the element to a signee or assigns and
 * signs it. The chain continues in AssignSignatureCallback for stage 1, and in SignElementCallback
 * then SignElementOfflineCallback for stage 4; each holds a reference back to this object for the
 * request data and the caller's callback.
 */
package com.belrazo.binder.ui.page.image;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.util.List;

class SignatureCreateCallback implements Interactor.Callback<BinderPageElement> {
    /**
     * Request data captured when createElement starts; later callbacks in the chain read these
     * fields through their parent reference.
     */
    public final ImagePagePresenterImpl presenter;
    public final String elementId;
    public final UserObject assignee;
    public final List<String> names;
    public final String svgTag;
    public final List<String> paths;
    public final Interactor.Callback<Void> callback;

    public SignatureCreateCallback(ImagePagePresenterImpl presenter, String elementId, UserObject assignee, List<String> names, String svgTag, List<String> paths, Interactor.Callback<Void> callback) {
        this.presenter = presenter;
        this.elementId = elementId;
        this.assignee = assignee;
        this.names = names;
        this.svgTag = svgTag;
        this.paths = paths;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderPageElement element) {
        Log.i(ImagePagePresenterImpl.getTag(), "createSignatureElement() - onCompleted called with: response = {}", element);
        if (ImagePagePresenterImpl.getView(presenter) != null) {
            ImagePagePresenterImpl.getView(presenter).idMap(elementId, element.getId());
        }

        final String id = element.getId();
        final BinderSignatureElement signatureElement = element.toSignatureElement();

        // Stage 1 assigns only when no signee is recorded for the new server id; if one exists, or
        // the stage is neither 1 nor 4, nothing else happens and the caller's callback is not
        // completed.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1 &&
                AnnotationDataMgr.getInstance().getSignee(id) == null) {

            // Without an assignee id there is nothing to assign to, so the chain stops after
            // logging and the callback is not called.
            if (assignee == null || TextUtils.isEmpty(assignee.getId())) {
                Log.e(ImagePagePresenterImpl.getTag(), "Assignee should not be null");
                return;
            }

            ImagePagePresenterImpl.getInteractor(presenter).assignSignatureElementTo(element, assignee, new AssignSignatureCallback(this, id, signatureElement));
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
            // Only the first name and path are used; either becomes null when its list is null or
            // empty.
            final String name = names != null && names.size() > 0 ? names.get(0) : null;
            final String path = paths != null && paths.size() > 0 ? paths.get(0) : null;
            final BinderSignatureElement element1 = element.toSignatureElement();

            // Local-sign status is looked up by the client-side id given to createElement, not by
            // the server id.
            element1.setLocalSigned(AnnotationDataMgr.getInstance().isLocalSignStatus(elementId));

            ImagePagePresenterImpl.getInteractor(presenter).assignSignatureElementTo(element1, assignee, new SignElementCallback(this, element1, name, path, id));
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(ImagePagePresenterImpl.getTag(), "createSignatureElement() - onError called with: errorCode = {}, message = {}", errorCode, message);
        ImagePagePresenterImpl.notifyError(presenter, errorCode, message, callback);
    }
}
