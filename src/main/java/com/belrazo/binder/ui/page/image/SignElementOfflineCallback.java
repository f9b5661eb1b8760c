/*
 * Finishes the stage 4 creation chain after signing: it reaches the presenter and the caller's
 * callback two parent levels up, reloads the element's resource in the view when a name and path
 * were signed, then completes the caller's callback. Errors go through the presenter's error path.
 */
package com.belrazo.binder.ui.page.image;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

class SignElementOfflineCallback implements Interactor.Callback<Void> {
    public final SignElementCallback parent;

    public SignElementOfflineCallback(SignElementCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i(ImagePagePresenterImpl.getTag(), "signElementOffline - onCompleted() called with: response = {}", aVoid);
        if (ImagePagePresenterImpl.getView(parent.parent.presenter) != null) {
            // Both values are checked because either may be null when the request carried no
            // resource, and then there is nothing to reload.
            if (parent.name != null && parent.path != null) {
                ImagePagePresenterImpl.getView(parent.parent.presenter).loadResourceForElement(parent.elementId);
            }
        }
        if (parent.parent.callback != null) {
            parent.parent.callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e(ImagePagePresenterImpl.getTag(), "signElementOffline - onError() called with: errorCode = {}, message = {}", errorCode, message);
        ImagePagePresenterImpl.notifyError(parent.parent.presenter, errorCode, message, parent.parent.callback);
    }
}
