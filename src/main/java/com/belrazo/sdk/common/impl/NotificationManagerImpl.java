/*
 * Connects push notifications to SDK objects. The fetch methods read an id from the notification
 * Intent's extras, look up the binder asynchronously and wrap the result as a MeetImpl or
 * ChatImpl. Internal errors are converted to SDK codes through ErrorCodeUtils. The token methods
 * build a JSON extra payload and register the device token with the binder SDK. The three domain
 * fields are only stored and returned by their setters and getters; nothing else here reads them.
 */
package com.belrazo.sdk.common.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.notification.NotificationManager;
import com.belrazo.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationManagerImpl implements NotificationManager {
    private static final String TAG = "NotificationManagerImpl";

    private String baseDomain;
    private String httpsDomain;
    private String wssDomain;

    @Override
    public void fetchMeetFromMeetNotification(Intent intent, @NonNull final ApiCallback<Meet> apiCallback) {
        Log.d(TAG, "fetchMeetFromMeetNotification called.");
        // The meet id comes from the "session_key" extra. A missing extra gives null, which is
        // passed to the query unchanged.
        String sessionKey = intent.getStringExtra("session_key");
        ApiCallback<UserBinder> apiCallbackWrapper = new ApiCallback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder userBinder) {
                Log.d(TAG, "fetchMeetFromMeetNotification() fetch meet success.");
                // Every successful result is wrapped as a MeetImpl and passed on.
                MeetImpl meetImpl = new MeetImpl(userBinder);
                apiCallback.onCompleted(meetImpl);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "fetchMeetFromMeetNotification : onError() with errorCode = {}, errorMessage = {}", errorCode, errorMessage);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkErrorMessage);
            }
        };
        UserBinderUtils.queryMeetByMeetId(sessionKey, apiCallbackWrapper);
    }

    @Override
    public void fetchChatFromChatNotification(Intent intent, @NonNull final ApiCallback<Chat> apiCallback) {
        Log.d(TAG, "fetchChatFromMeetNotification called.");
        // The chat's binder id comes from the "board_id" extra.
        final String sessionKey = intent.getStringExtra("board_id");
        Interactor.Callback<UserBinder> callBackWrapper = new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder userBinder) {
                Log.d(TAG, "fetchChatFromMeetNotification fetch chat success.");
                // A query that succeeds but returns no binder is reported as code 8 with a fixed
                // "Chat not found!" message, not as a success with null.
                if (userBinder != null) {
                    ChatImpl chat = new ChatImpl(userBinder);
                    apiCallback.onCompleted(chat);
                } else {
                    apiCallback.onError(8, "Chat not found!");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "fetchChatFromMeetNotification: onError() called with: errorCode = {}, message = {}", errorCode, errorMessage);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkErrorMessage);
            }
        };
        InteractorFactory.getInstance().makeUserBindersInteractor().queryBinder(sessionKey, callBackWrapper);
    }

    @Override
    public void setNotificationDeviceToken(String token) {
        Log.i(TAG, "setNotificationDeviceToken() called");
        // A null or empty token is only logged, and nothing is registered.
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "setNotificationDeviceToken: user is not linked or empty token");
            return;
        }

        // Passes a null click action, so the payload written for it has no click_action key.
        setNotificationDeviceToken(token, null);
    }

    // Builds the FCM extra payload sent along with the device token.
    public static String createFcmNotificationInfo(Context context, String channelId, String channelIdForTransaction, String clickAction) {
        Log.i(TAG, "createFcmNotificationInfo: notificationChannelId={}, transactionChannelId={}, clickAction={}", channelId, channelIdForTransaction, clickAction);
        // A null context gives a null package name, which is skipped, so restricted_package_name
        // is left out.
        String packageName = context == null ? null : context.getPackageName();
        // Example: package "com.example.app", channel "alerts", no transaction channel and click
        // action "OPEN" give
        // {"restricted_package_name":"com.example.app","notification":{"click_action":"OPEN","android_channel_id":"alerts"}}.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(packageName))
                json.put("restricted_package_name", packageName);

            JSONObject notification = new JSONObject();
            // org.json removes a key whose value is null, so a null clickAction leaves
            // click_action out.
            notification.put("click_action", clickAction);
            if (!TextUtils.isEmpty(channelId)) notification.put("android_channel_id", channelId);
            if (!TextUtils.isEmpty(channelIdForTransaction))
                notification.put("android_transaction_channel_id", channelIdForTransaction);
            json.put("notification", notification);
        } catch (JSONException e) {
            // A JSON failure is only printed; the method still returns whatever had been added
            // before it.
            e.printStackTrace();
        }
        return json.toString();
    }


    @Override
    public void setNotificationDeviceToken(String token, String clickAction) {
        Log.i(TAG, "setNotificationDeviceToken() called with: click action = {}", clickAction);
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "setNotificationDeviceToken: user is not linked or empty token");
            return;
        }
        // The context and both channel ids are null here, so the payload holds only the
        // notification object with click_action, when there is one.
        String notificationInfo = createFcmNotificationInfo(null, null, null, clickAction);
        Log.i(TAG, "registerNotification: extra={}", notificationInfo);
        // Only the token and the JSON extra are supplied; the other two arguments are null.
        SdkFactory.getBinderSdk().updateDeviceToken(token, null, notificationInfo, null);
    }

    public String getBaseDomain() {
        return this.baseDomain;
    }

    public String getHttpsDomain() {
        return this.httpsDomain;
    }

    public String getWssDomain() {
        return this.wssDomain;
    }

    public void setBaseDomain(String baseDomain) {
        this.baseDomain = baseDomain;
    }

    /**
     * Sets both domains together. baseDomain is set separately, and neither setter clears the
     * other.
     */
    public void setDomain(String httpsDomain, String wssDomain) {
        this.httpsDomain = httpsDomain;
        this.wssDomain = wssDomain;
    }

}
