/*
 * Static entry points that connect incoming push notifications to the chat SDK and the app's
 * screens. handleRemoteNotification URL-decodes a payload and classifies it through MessageParser.
 * It then opens a chat with showBinder or a calendar day with showDateView, reporting through an
 * ApiCallback. The parse methods only pull ids from a JSON string or an intent into a map. The
 * register methods pass a device token to the SDK's NotificationManager and log a warning when the
 * user is not linked.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.client.impl.ChatClientDelegateImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.notification.NotificationHelper;
import com.belrazo.sdk.notification.NotificationManager;
import com.belrazo.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A helper func to handle the notification events.
 */
public class MEPNotificationHelper {
    /**
     * Delegates straight to MXNotificationHelper.getMXNotificationText with the same context and
     * intent.
     */
    public static String getNotificationMessageText(Context context, Intent intent) {
        return MXNotificationHelper.getMXNotificationText(context, intent);
    }

    /**
     * Failures before the meet lookup are reported through listener.onError with code -1, while
     * meet failures carry the code from showDateView; a null listener simply gets no report.
     */
    public static void handleRemoteNotification(final Context context, final String notificationPayload, final ApiCallback<Boolean> listener) {
        boolean ret = true;
        String error = null;

        // The three checks run in order and each overwrites error, so when several fail the last
        // one wins: a null context with an empty payload reports "context is null.".
        if (!ChatClient.isLinked()) {
            ret = false;
            error = "Chat sdk is not linked.";
        }

        if (TextUtils.isEmpty(notificationPayload)) {
            ret = false;
            error = "notificationPayload is empty.";
        }

        if (context == null) {
            ret = false;
            error = "context is null.";
        }

        if (!ret) {
            if (listener != null) {
                listener.onError(-1,  error);
            }
            return;
        }

        try {
            // Decoding turns %-escapes and '+' back into characters; a malformed escape such as a
            // trailing "%4" throws IllegalArgumentException, which is caught below.
            String messageData = URLDecoder.decode(notificationPayload, "UTF-8");
            //Parse message text to check notification type.
            MessageParser parser = new MessageParser();
            MessageParser.RemoteMessage2 remoteMessage = parser.parseMessage(messageData);
            if (remoteMessage != null) {
                if (remoteMessage.getType() == MessageParser.RemoteMessage2.MessageType.MSG_CHAT) {
                    String binderId = remoteMessage.getBinderId();
                    String feedId = remoteMessage.getFeedId();
                    if (!com.belrazo.isdk.util.TextUtils.isEmpty(binderId)) {
                        // showBinder returns nothing, so onCompleted(true) fires even when the
                        // chat id is not found locally and no screen opens.
                        showBinder(context, binderId, feedId);
                        ret = true;
                    } else {
                        error = "No Chat Id.";
                        ret = false;
                    }

                    if (listener != null) {
                        if (ret) {
                            listener.onCompleted(true);
                        } else {
                            listener.onError(-1, error);
                        }
                    }
                }
                else if (remoteMessage.getType() == MessageParser.RemoteMessage2.MessageType.MSG_MEET) {
                    // This branch reports asynchronously: the listener is called only once the
                    // meet lookup in showDateView finishes, and any success is passed on as true.
                    showDateView(context, remoteMessage.getMeetId(), new ApiCallback<Boolean>() {
                        @Override
                        public void onCompleted(Boolean aBoolean) {
                            if(listener != null)
                            {
                                listener.onCompleted(true);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            if(listener != null)
                            {
                                listener.onError(errorCode, errorMsg);
                            }
                        }
                    });
                }
                else {
                    if (listener != null) {
                        listener.onError(-1, "Not supported message.");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError(-1, "Not supported message.");
                }
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            // Catches malformed escapes from decoding as well as the unsupported-charset case, and
            // reports both as code -1.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(-1, "Got an exception.");
            }
        }
    }

    /**
     * Check if the remote notification is valid.
     *
     * @param intent the remote notification.
     * @return true for valid remote notification; false for invalid notification.
     */
    public static boolean isBelrazoNotification(Intent intent) {
        // Whether a notification is valid is decided entirely by the SDK's NotificationHelper.
        return NotificationHelper.isValidRemoteNotification(intent);
    }

    /**
     * Parses a notification given as a JSON string and reports its meet, chat and feed ids.
     *
     * @param deepLink  the notification content as a JSON string
     * @param listener  receives the parsed ids
     */
    public static void parseBelrazoNotification(String deepLink, ApiCallback<Map<String, String>> listener) {
        // An empty input returns without calling the listener at all.
        if (TextUtils.isEmpty(deepLink)) {
            Log.w("MEPNotificationHelper", "handleRemoteNotification: no notification content!");
            return;
        }


        try
        {

            // Throws JSONException unless the text is a JSON object, and that is reported as error
            // 404.
            JSONObject keyValue = new JSONObject(deepLink);

            Map<String, String> belrazoParam = new HashMap<>();
            // optString yields an empty string for a missing key, so the map always holds all
            // three keys; for example {"board_id":"B1"} gives chat_id B1 with meet_id and feed_id
            // empty.
            belrazoParam.put("meet_id", keyValue.optString("session_key"));
            belrazoParam.put("chat_id", keyValue.optString("board_id"));
            belrazoParam.put("feed_id", keyValue.optString("feed_sequence"));


            if(listener != null)
            {
                listener.onCompleted(belrazoParam);
            }
        }
        catch (JSONException ex)
        {
            if (listener != null) {
                listener.onError(404, "not a belrazo notification");
            }
        }

    }

    /**
     * Parse the chat/meetId from the remote notification.
     *
     * @param intent the remote notification intent
     */
    public static void parseRemoteNotification(Intent intent, ApiCallback<Map<String, String>> listener) {
        // A null intent returns without a callback.
        if (intent == null) {
            Log.w("MEPNotificationHelper", "handleRemoteNotification: no notification content!");
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        // Without a notification manager the map stays empty but is still delivered to the
        // listener.
        if (ChatClientDelegateImpl.getInstance().getNotificationManager() != null) {
            // Type code 200 selects the meet entry from the session_key extra; every other code
            // stores the board_id extra as chat_id.
            if (200 == NotificationHelper.getValidNotificationType(intent)) {
                map.put("meet_id", intent.getStringExtra("session_key"));
            } else {
                map.put("chat_id", intent.getStringExtra("board_id"));
            }
        } else {
            Log.w("MEPNotificationHelper", "handleRemoteNotification: user not linked!");
        }

        if (listener != null) {
            listener.onCompleted(map);
        }
    }

    /**
     * Call this method to register for remote notifications.
     *
     * @param deviceToken The device token.
     */
    public static void registerNotificationWithDeviceToken(String deviceToken) {
        // Uses ChatClientDelegateImpl's singleton rather than ChatClient.getClientDelegate, and
        // only logs when no manager exists.
        NotificationManager notificationManager = ChatClientDelegateImpl.getInstance().getNotificationManager();
        if (notificationManager != null) {
            notificationManager.setNotificationDeviceToken(deviceToken);
        } else {
            Log.w("MEPNotificationHelper", "registerNotificationWithDeviceToken: user not linked!");
        }
    }

    /**
     * Call this method to register for remote notifications.
     *
     * @param deviceToken The device token.
     * @param registerId The register id.
     */
    public static void registerNotificationWithDeviceToken(String deviceToken, String registerId) {
        // Same as the one-argument form, but passes the register id along with the token.
        NotificationManager notificationManager = ChatClientDelegateImpl.getInstance().getNotificationManager();
        if (notificationManager != null) {
            notificationManager.setNotificationDeviceToken(deviceToken, registerId);
        } else {
            Log.w("MEPNotificationHelper", "registerNotificationWithDeviceToken: user not linked!");
        }
    }

    /**
     * Looks up the chat by binder id in a new repository and, if found, passes it with an empty
     * string and the feed id to MEPChatActivity.a; a missing delegate, repository or chat does
     * nothing.
     */
    public static void showBinder(Context context, String binderId, String feedId) {
        ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate != null) {
            ChatRepo repo = clientDelegate.createChatRepo();
            if (repo != null) {
                Chat chat = repo.getChatById(binderId);
                if (chat != null) {
                    MEPChatActivity.startChatWithFeed(context, chat, "",feedId);
                }
                // The repository is cleaned up whether or not the chat was found.
                repo.cleanup();
            }
        }
    }

    /**
     * Show the calendar view at the scheduled start time of a meet
     * @param context activity context
     * @param meetId meet id
     */
    public static void showDateView(final Context context, String meetId, final ApiCallback<Boolean> listener)
    {
        String TAG = "MEPNotificationHelper";

        Log.d(TAG, "showDateView called with meetId:" + meetId);

        // An empty meet id fails at once with code 0, and no query is made.
        if(TextUtils.isEmpty(meetId)) {
            if (listener != null) {
                listener.onError(0, "MeetId is null/empty.");
            }
        }
        else {
            // The query result arrives in this callback, which is why context and listener are
            // final.
            UserBinderUtils.queryMeetByMeetId(meetId, new ApiCallback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder userBinder) {
                    Log.i(TAG, "queryMeetByMeetId: completed");
                    if (userBinder == null) {
                        if (listener != null) {
                            listener.onError(0, "Can not find meet with MeetId.");
                        }
                    } else {
                        Meet meet = new MeetImpl(userBinder);
                        // A null context skips the calendar but still reports success.
                        if (context != null) {
                            new MEPMyProfileInteractorImpl(context).showCalendarView(meet.getScheduleStartTime());
                        }
                        if (listener != null) {
                            listener.onCompleted(true);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "queryMeetByMeetId: errorCode={}, errorMsg={}", errorCode, errorMsg);
                    if (listener != null) {
                        // The SDK's error code and message are replaced by code 0 and a fixed
                        // message; only the log keeps the originals.
                        listener.onError(0, "Can not find meet with MeetId.");
                    }
                }
            });
        }
    }
}
