/*
 * Gives a JsonRequest a fresh random UUID as its request id, so each send is distinct.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.protocol.JsonRequest;

import java.util.UUID;

public final class RequestIdHelper {
    public static void setRandomRequestId(JsonRequest request) {
        request.setRequestId(UUID.randomUUID().toString());
    }
}
