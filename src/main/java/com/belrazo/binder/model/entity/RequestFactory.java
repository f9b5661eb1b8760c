/*
 * Builds a JsonRequest for an action with the caller's request id already set.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.protocol.JsonRequest;

public final class RequestFactory {

    public static JsonRequest createRequest(String action, String requestId) {
        JsonRequest req = new JsonRequest(action);
        req.setRequestId(requestId);
        return req;
    }
}
