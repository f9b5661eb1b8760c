/*
 * Logs the user out like ChatClient's unlink path, but through logoutWithNotification instead of
 * logout. localUnlink cleans up the audit subscription, leaves or ends any live meeting, and then
 * logs out whatever the meeting outcome. It shares ChatClient.loggingOut with that class.
 * cleanupSdk is the teardown that both classes run after a successful logout.
 */
package com.belrazo.sdk;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.interactor.AuditLogInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

public class ChatClientInternal {

    private static final String TAG = "ChatClientInternal";

    public static void logout(ApiCallback apiCallback) {
        // Skips the audit cleanup and meeting check that localUnlink performs.
        doLogout(apiCallback);
    }

    private static void doLogout(final ApiCallback apiCallback) {
        // Writes ChatClient's shared flag, so session timeout listeners are hidden for this logout
        // as well.
        ChatClient.loggingOut = true;
        InteractorFactory.getInstance().makeMyProfileInteractor()
                            .logoutWithNotification(new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void nil) {
                // getTag is used because the log runs inside the anonymous callback.
                Log.i(ChatClientInternal.getTag(), "unlink: success");
                // Teardown runs only on success. On failure the code is converted and the message
                // is rebuilt from it.
                ChatClientInternal.cleanupSdk();
                apiCallback.onCompleted(null);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(ChatClientInternal.getTag(), "unlink: onError() called with: errCode = {}, errMsg = {}", errCode, errMsg);
                errCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                errMsg  = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
                apiCallback.onError(errCode, errMsg);
            }
        });
    }

    /**
     * Unlink with the MX server.
     *
     * @param apiCallback Callback notifying that the unlink operation succeeds or fails.
     */
    public static void localUnlink(@NonNull final ApiCallback<Void> apiCallback) {
        Log.i(TAG, "localUnlink() called with: apiCallback = {}", apiCallback);

        AuditLogInteractorImpl.getInstance().cleanup();

        // Both meeting outcomes continue to logout, so a failed meeting exit doesn't block the
        // local unlink.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.w(TAG, "cleanup: meet session is not null and end it now.");
            LiveMeetManager.getInst().leaveOrEndMeet(new com.belrazo.meetsdk.ApiCallback<Void>() {
                @Override
                public void onFailed(SessionError sessionError) {
                    ChatClientInternal.logout(apiCallback);
                }

                @Override
                public void onCompleted(Void value) {
                    ChatClientInternal.logout(apiCallback);
                }
            });
        } else {
            doLogout(apiCallback);
        }
    }

    public static void cleanupSdk() {
        Log.i(TAG, "cleanup() called");

        // Hands teardown to ApplicationDelegate with true. ChatClient's own logout success path
        // calls this too.
        ApplicationDelegate.getInstance().cleanup(true);
    }

    public static String getTag() {
         return  TAG;
    }
}
