/*
 * The chat SDK's push notifications: the meet or chat a notification's intent names, and the
 * device token (with the click action) that the server sends them to. Declared nowhere in the
 * tree; written from NotificationManagerImpl and its callers (MEPNotificationActivity,
 * MEPNotificationHelper, GcmRegistrationService).
 */
package com.belrazo.sdk.notification;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

public interface NotificationManager {

    void fetchMeetFromMeetNotification(Intent intent, @NonNull ApiCallback<Meet> apiCallback);

    void fetchChatFromChatNotification(Intent intent, @NonNull ApiCallback<Chat> apiCallback);

    void setNotificationDeviceToken(String token);

    void setNotificationDeviceToken(String token, String clickAction);
}
