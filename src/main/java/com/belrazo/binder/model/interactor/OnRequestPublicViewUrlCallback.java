/*
 * The answer to a request for the public view address of a file, page or resource: its view,
 * picture and download addresses, or the error that stopped it.
 */
package com.belrazo.binder.model.interactor;

public interface OnRequestPublicViewUrlCallback {

    void onRequestPublicViewUrlSuccess(String viewUrl, String pictureUrl, String downloadUrl);

    void onRequestPublicViewUrlFailed(int errorCode, String errorMessage);
}
