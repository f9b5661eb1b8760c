/*
 * Stands in for the chat engine's view-token helper (com.belrazo.binder.model.util.ViewTokenHelper),
 * which the tree lacks: readViewBinder resolves a view token (the content library's) to the binder
 * it opens, answered as a map with "access_board_id". There is no chat server, so it answers at once
 * through onError with the network error that NoServerBinderSdk gives every request (MEPChatActivity
 * then dismisses its progress and logs).
 */
package com.belrazo.binder.model.util;

import com.belrazo.binder.model.NoServerBinderSdk;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.protocol.JsonResponse;

import java.util.Map;

public final class ViewTokenHelper {

    private ViewTokenHelper() {
    }

    public static void readViewBinder(String viewToken, Interactor.Callback<Map<String, String>> callback) {
        if (callback != null) {
            JsonResponse response = NoServerBinderSdk.failure();
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
