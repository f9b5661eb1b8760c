/*
 * Stands in for the chat engine's download listener (com.belrazo.binder.model.DownloadAdapter),
 * which the tree lacks: it turns the answers to a RETRIEVE_PROPERTY request for a file property
 * into the entity's OnDownloadListener calls, the property's value (the local path) when the
 * request succeeds, the error code and description when it fails.
 */
package com.belrazo.binder.model;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public class DownloadAdapter implements MxBinderSdk.OnResponseListener {

    private final String property;
    private final EntityBase.OnDownloadListener listener;

    public DownloadAdapter(String property, EntityBase.OnDownloadListener listener) {
        this.property = property;
        this.listener = listener;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (listener == null || response == null) {
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            listener.onComplete(requestId, response.getDatas().stringValueWithKey(property));
        } else if (response.getCodeType() == JsonResponse.ResponseCodeType.ERROR) {
            listener.onError(requestId, response.getErrorCode(), response.getErrorDescription());
        }
    }
}
