/*
 * Sets a request's object id to the SDK's user id and adds one name/value data item.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;

/**
 * The helper to construct JSON requests
 */
public final class RequestUtils {

    public static void addDataWithUserId(MxBinderSdk sdk, JsonRequest req, String name, String value) {
        req.setObjectId(sdk.getUserId());
        req.addDataItem(name, value);
    }
}
