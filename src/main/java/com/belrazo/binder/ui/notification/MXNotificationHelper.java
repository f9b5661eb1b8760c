/*
 * Turns incoming push intents into Android status-bar notifications. handleIncomingMessage is the
 * main entry: it can drop intents addressed to another user, stamps the intent with activity
 * flags, and skips posting only when the named binder is already open with the app in front.
 * Otherwise dispatchNotification picks a path from the action_loc_key extra. The body text comes
 * from buildNotificationText, which takes an explicit "body" extra or fills a localized template
 * from the arg1..arg4 extras. Binder messages reuse one NotificationStorage id per binder, so each
 * new message replaces the previous notification and grows its inbox list.
 * preProcessMXNotification and processMXNotification form a second entry that filters the intent
 * and hands it to MXNotificationHandler on the UI thread.
 */
package com.belrazo.binder.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.HandlerOnUIThread;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.SipUri;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.mvp.BrandingContextWrapper;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.List;
import java.util.ListIterator;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: everything it reads or writes lives in intent extras,
 * NotificationStorage, ApplicationDelegate, GlobalSettings and the system NotificationManager, so
 * all methods are static and can be called from any caller that has a Context.
 */
public class MXNotificationHelper {
    private static final String TAG = "MXNotificationHelper";

    public static final String KEY_TEXT_REPLY = "key_text_reply";
    /**
     * For "MIA" pushes this extra is parsed as an int and used as the notification id, so repeated
     * pushes for the same session replace one notification.
     */
    public static final String SESSION_KEY = "session_key";
    /**
     * The incoming key is "board_id", while the content intent built for binder notifications
     * carries the id under "binder_id", so readers on each side must use their own key.
     */
    public static final String BINDER_ID = "board_id";
    public static final String BOARD_NAME = "board_name";
    /**
     * Carried as a decimal string and parsed with Integer.parseInt; when absent the callers treat
     * it as 1, and a non-numeric value throws NumberFormatException out of dispatchNotification.
     */
    public static final String BOARD_FEED_UNREAD_COUNT = "board_feed_unread_count";
    public static final String BELRAZO_MESSAGE_SHOW_NOTIFICATION = "com_belrazo_sdk_show_notification";
    /**
     * Written by handleMeetInvitation as an android.resource URI pointing at the meetcalling raw
     * resource.
     */
    public static final String BELRAZO_MESSAGE_ALERT_SOUND = "com_belrazo_sdk_alert_sound";
    public static final String BELRAZO_MESSAGE_TITLE_TEXT = "com_belrazo_sdk_message_title";
    /**
     * The routing key read by every decision in this class; an absent key means a plain message,
     * which is also the only case that updates the app badge.
     */
    public static final String ACTION_LOC_KEY = "action_loc_key";

    public static void cleanup() {
    }

    /**
     * Called only from handleIncomingMessage after the opened-binder check. Title defaults to the
     * generic notification title resource, and body may be null when neither a "body" extra nor a
     * matching template exists. Each branch decides both whether anything is posted and which id
     * it uses, and the id decides replacement: the same id overwrites, a new id stacks.
     */
    private static void dispatchNotification(Context context, Intent intent, String actionLocKey) {
        String title = context.getString(R.string.mx_notification_title);
        String body = buildNotificationText(context, intent);
        // The "MIA" branch posts only while the app is not in the foreground, but
        // handleMeetInvitation runs in both cases, so the calling UI is started even when no
        // notification is shown.
        if ("MIA".equals(actionLocKey)) {
            if (!Foreground.get(context).isForeground()) {
                String session = intent.getStringExtra(SESSION_KEY);
                int msgNotificationId;
                try {
                    // A non-numeric or missing session falls back to the clock; the int cast keeps
                    // only the low 32 bits of the millisecond time, so the id may be negative,
                    // which NotificationManager accepts.
                    msgNotificationId = Integer.parseInt(session);
                } catch (NumberFormatException ex) {
                    msgNotificationId = (int) System.currentTimeMillis();
                }
                showNotificationWithId(context, title, body, msgNotificationId, intent);
            }
            handleMeetInvitation(context, intent);
        } else if ("ACA".equals(actionLocKey)) {
            if (!Foreground.get(context).isForeground()) {
                String request = intent.getStringExtra("request");
                if (!StringUtils2.isEmpty(request)) {
                    try {
                        JSONObject requestObj = new JSONObject(request);
                        JSONObject notifyObj = requestObj.getJSONObject("object");
                        if (notifyObj != null) {
                            JSONObject userObj = notifyObj.getJSONObject("user");
                            if (userObj != null) {
                                JSONArray call_logs = userObj.getJSONArray("call_logs");
                                if (call_logs != null && call_logs.length() > 0) {
                                    JSONObject call_log = call_logs.getJSONObject(0);
                                    if (call_log != null) {
                                        // The call log's sequence is the notification id for both
                                        // posting and cancelling, so a later push for the same
                                        // call with a finished status removes the ringing
                                        // notification.
                                        int sequence = call_log.getInt("sequence");
                                        String status = call_log.getString("status");
                                        // Only these two states ring; for example, a push whose
                                        // status is "CALL_STATUS_RINGING" and whose sequence is 7
                                        // posts id 7 with the calling sound, and a later push for
                                        // sequence 7 in any other state cancels id 7.
                                        if ("CALL_STATUS_INITIALIZED".equals(status)
                                                || "CALL_STATUS_RINGING".equals(status)) {
                                            postNotification(context, title, body, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.meetcalling),
                                                    sequence, intent);
                                        } else {
                                            NotificationManager nm = (NotificationManager) context.getSystemService(
                                                    Context.NOTIFICATION_SERVICE);
                                            nm.cancel(sequence);
                                        }
                                    }
                                }
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        } else if ("BIA".equals(actionLocKey) || "CIA".equals(actionLocKey) || "CDA".equals(actionLocKey) ||
                "MVA".equals(actionLocKey) || "MHA".equals(actionLocKey) || "MDA".equals(actionLocKey) ||
                "MAA".equals(actionLocKey) || "MCA".equals(actionLocKey) || "MUA".equals(actionLocKey)) {
            // For these keys the first template argument doubles as the title when it is present,
            // so the notification heading shows arg1 rather than the generic title.
            String arg1 = null;
            // Presence is tested with hasExtra, so an arg1 extra that is present but not a String
            // still yields null from getStringExtra and the generic title is used.
            if (hasFirstArg(intent)) {
                arg1 = intent.getStringExtra("arg1");
            }

            showNotification(context, arg1 != null ? arg1 : title, body, intent);
        } else if ("GIA".equals(actionLocKey) || "TRMA".equals(actionLocKey) || "FRMA".equals(actionLocKey) || "PMA".equals(actionLocKey)) {
            // These keys always get the generic title and a fresh clock-based id, so each push
            // stacks a separate notification.
            showNotification(context, title, body, intent);
        } else {
            // Every remaining key is binder-scoped; without a binder id nothing is posted at all.
            String binderId = intent.getStringExtra(BINDER_ID);
            if (!TextUtils.isEmpty(binderId)) {
                if ("GMA".equals(actionLocKey)) {
                    // NotificationStorage maps the binder id to a stable notification id, so all
                    // messages of one binder share one notification slot.
                    int msgNotificationId = NotificationStorage.getNotificationID(context, binderId);
                    String count = intent.getStringExtra(BOARD_FEED_UNREAD_COUNT);
                    // The generic title resource is passed into the binderName slot, which becomes
                    // the content title, and the shown text is a fixed "new message" string
                    // instead of the body.
                    showSingleMessageNotification(context, msgNotificationId, binderId, title, null,
                            count == null ? 1 : Integer.parseInt(count));
                } else if ("FASA".equals(actionLocKey) ||
                        "FCRA".equals(actionLocKey) ||
                        "FASA".equals(actionLocKey) ||
                        "FRMA".equals(actionLocKey) ||
                        "FCPA".equals(actionLocKey) ||
                        "FRPA".equals(actionLocKey) ||
                        "FTDA".equals(actionLocKey) ||
                        "TCRA".equals(actionLocKey) ||
                        "TUPA".equals(actionLocKey) ||
                        "TDLA".equals(actionLocKey) ||
                        "TASA".equals(actionLocKey) ||
                        "TDDA".equals(actionLocKey) ||
                        "TCPA".equals(actionLocKey) ||
                        "TCMA".equals(actionLocKey) ||
                        "TATA".equals(actionLocKey) ||
                        "TRMA".equals(actionLocKey) ||
                        "TRPA".equals(actionLocKey) ||
                        "TDAA".equals(actionLocKey) ||
                        "PPA".equals(actionLocKey) ||
                        "FRA".equals(actionLocKey) ||
                        "FAA".equals(actionLocKey) ||
                        "FRAA".equals(actionLocKey) ||
                        "FPA".equals(actionLocKey) ||
                        "FCA".equals(actionLocKey) ||
                        "FDDA".equals(actionLocKey) ||
                        "FDAA".equals(actionLocKey) ||
                        "BCA".equals(actionLocKey) ||
                        "BPA".equals(actionLocKey) ||
                        "PAA".equals(actionLocKey) ||
                        "PA".equals(actionLocKey) ||
                        "SAA".equals(actionLocKey) ||
                        "SDA".equals(actionLocKey) ||
                        "SCA".equals(actionLocKey) ||
                        "PCA".equals(actionLocKey) ||
                        "BEA".equals(actionLocKey)) {
                    // Appends the body to the history kept for this id and renders the returned
                    // list; feed_sequence is carried into the tap intent so the opened view can
                    // target that feed item.
                    int msgNotificationId = NotificationStorage.getNotificationID(context, binderId);
                    String count = intent.getStringExtra(BOARD_FEED_UNREAD_COUNT);
                    // An absent count counts as one unread message; "3" gives 3, which shows "[3]
                    // " before the newest line.
                    int unreadCount = count == null ? 1 : Integer.parseInt(count);
                    // The list returned here is what showMessagesNotification indexes; the 0 and 1
                    // count branches there read its elements directly, so it must not be empty for
                    // those counts.
                    List<String> unreadMessages = NotificationStorage.newMessageArrived(msgNotificationId, body, unreadCount);
                    showMessagesNotification(context, msgNotificationId, binderId, intent.getStringExtra(BOARD_NAME), null,
                            unreadMessages, unreadCount, intent.getStringExtra("feed_sequence"));
                } else {
                    // An unrecognised key with no text would otherwise post a blank notification;
                    // a missing key still posts because it marks a plain message.
                    if (StringUtils2.isEmpty(actionLocKey) || !StringUtils2.isEmpty(body)) {
                        int msgNotificationId = NotificationStorage.getNotificationID(context, binderId);
                        String count = intent.getStringExtra(BOARD_FEED_UNREAD_COUNT);
                        int unreadCount = count == null ? 1 : Integer.parseInt(count);
                        List<String> unreadMessages = NotificationStorage.newMessageArrived(msgNotificationId, body, unreadCount);
                        showMessagesNotification(context, msgNotificationId, binderId, intent.getStringExtra(BOARD_NAME), null,
                                unreadMessages, unreadCount);

                    }
                }
            }
        }
    }

    /**
     * Resolution order is fixed: null intent gives null, a non-empty "body" extra is returned
     * unchanged, and otherwise the action_loc_key selects one template. The if-chains test
     * distinct keys, so at most one template is applied; an unknown key returns null. The result
     * is shared by dispatchNotification and the public getMXNotificationText.
     */
    private static String buildNotificationText(Context context, Intent intent) {
        // Template strings are resolved through this wrapper instead of the raw context, so the
        // text follows what the wrapper resolves rather than the plain app resources.
        BrandingContextWrapper brandingCtx = new BrandingContextWrapper(context, null);
        if (intent == null) {
            return null;
        }

        // A server-supplied body wins over every template, so a push carrying both a body and a
        // known key never uses the template.
        String body = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            return body;
        }

        String actionLocKey = intent.getStringExtra("action_loc_key");
        String notificationText = null;
        if ("GIA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            // Format arguments go through String.format, so a missing argN extra appears as the
            // text "null" in the message rather than failing.
            notificationText = brandingCtx.getString(R.string.Msg_Team_Invitation, arg1, arg2);
        } else if ("MIA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.MIM, arg1);
        } else if ("MAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            String arg3 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.MAM, arg1, arg2, arg3);
        } else if ("MCA".equals(actionLocKey)) {
            String arg2 = intent.getStringExtra("arg2");
            String arg3 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.MCM, arg2);
        } else if ("MDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            String arg3 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.MDM, arg1, arg2, arg3);
        } else if ("MUA".equals(actionLocKey)) {
            String arg2 = intent.getStringExtra("arg2");
            String arg3 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.MUM, arg2, arg3);
        } else if ("MVA".equals(actionLocKey) || "MHA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            String arg3 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.MVM, arg1, arg2, arg3);
        } else if ("SFA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.SFM, arg1);
        } else if ("SAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.SAM, arg1, arg2);
        } else if ("SHA".equals(actionLocKey)) {
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.SHM, arg2);
        } else if ("SSA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.SSM, arg1, arg2);
        } else if ("SCA".equals(actionLocKey)) {
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.SCM, arg2);
        } else if ("SDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.SDM, arg1, arg2);
        } else if ("SEA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.SEM, arg1, arg2);
        } else if ("SGA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.SGM, arg1);
        }
        // The caller name falls back in three steps: arg1, then the name parsed from the SIP
        // address in the request payload, then the localized "Unknown" string.
        if ("ACA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            if (StringUtils2.isEmpty(arg1)) {
                arg1 = getSipCallerName(intent);
            }
            if (StringUtils2.isEmpty(arg1)) {
                arg1 = brandingCtx.getString(R.string.Unknown);
            }

            notificationText = brandingCtx.getString(R.string.Call_from, arg1);
        }

        if ("BEA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BEM, arg1);
        }

        if ("TCRA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FCRM, arg1);
        } else if ("TUPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            // For this key the second template argument is read from arg3, not arg2; TDLA, TDDA,
            // TCMA and FDDA follow the same mapping.
            String arg2 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.TUPM, arg1, arg2);
        } else if ("TDLA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.TDLM, arg1, arg2);
        } else if ("TASA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FASM, arg1);
        } else if ("TDDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.TDDM, arg1, arg2);
        } else if ("TCPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FCPM, arg1);
        } else if ("TCMA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.TCMM, arg1, arg2);
        } else if ("TATA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.TATM, arg1);
        } else if ("TRMA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FRMM, arg1);
        } else if ("TRPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FRPM, arg1);
        } else if ("TDAA".equals(actionLocKey)) {
            // The date in arg4 only gates the text: when DateFormatUtil.formatDate returns null,
            // notificationText stays null, and only arg2 is passed to the template.
            String arg1 = intent.getStringExtra("arg2");
            String dt = intent.getStringExtra("arg4");
            dt = DateFormatUtil.formatDate(dt);
            if (dt != null) {
                notificationText = brandingCtx.getString(R.string.FDAM, arg1);
            }
        }
        if ("BIA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BIM, arg1);
        }
        if ("BDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.BDM, arg1, arg2);
        }
        if ("BJA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.BJM, arg1, arg2);
        }
        if ("BLA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.BLM, arg1, arg2);
        }
        if ("CIA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.CIM, arg1);
        }
        if ("BCA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.BCM, arg1, arg2);
        }
        if ("BAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BAM, arg1);
        }
        if ("BFA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BFM, arg1);
        }
        if ("BFDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.BFDM, arg1, arg2);
        }
        if ("BPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BPM, arg1);
        }
        if ("BVA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BVM, arg1);
        }
        if ("BMA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BMM, arg1);
        }
        if ("BNA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.BNM, arg1);
        }

        if ("PA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.PM, arg1);
        }
        if ("PDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.PDM, arg1, arg2);
        }
        if ("PCA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.PCM, arg1, arg2);
        }
        if ("PAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.PAM, arg1);
        }
        if ("TIA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.TIM, arg1);
        }
        if ("TAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.TAM, arg1);
        }
        if ("CJA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.CJM, arg1);
        }
        if ("CLA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.CLM, arg1);
        }
        if ("CDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.CDM, arg1);
        }
        if ("LSA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.LSM, arg1);
        }
        if ("PPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.PPM, arg1, arg2);
        } else if ("FRA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FRM, arg1, arg2);
        } else if ("FRAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.BAM, arg1);
        } else if ("FAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.FAM, arg1);
        } else if ("FPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.FPM, arg1);
        } else if ("FCA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            notificationText = brandingCtx.getString(R.string.FCM, arg1);
        } else if ("FDDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg3");
            notificationText = brandingCtx.getString(R.string.FDDM, arg1, arg2);
        } else if ("FDAA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg2");
            String dt = intent.getStringExtra("arg4");
            // Same gating as TDAA: arg4 must format to a date or no text is produced.
            dt = DateFormatUtil.formatDate(dt);
            if (dt != null) {
                notificationText = brandingCtx.getString(R.string.FDAM, arg1);
            }
        }

        if ("FCRA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FCRM, arg1);
        } else if ("FASA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FASM, arg1);
        } else if ("FRMA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FRMM, arg1);
        } else if ("FCPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FCPM, arg1);
        } else if ("FRPA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FRPM, arg1);
        } else if ("FTDA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.FTDM, arg1);
        }

        // This template takes no arguments, so no extras are read.
        if ("PMA".equals(actionLocKey)) {
            notificationText = brandingCtx.getString(R.string.PMM);
        }

        if ("MRA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.MRM, arg2);
        }

        if ("BOA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.x_made_you_the_owner_of_x, arg1, arg2);
        }
        if ("TRAA".equals(actionLocKey)) {
            notificationText = brandingCtx.getString(R.string.TRAM);
        }
        if ("TRSA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            // Here the second argument comes from arg4.
            String arg2 = intent.getStringExtra("arg4");
            notificationText = brandingCtx.getString(R.string.TRSM, arg1, arg2);
        }
        if ("TRUA".equals(actionLocKey)) {
            String arg1 = intent.getStringExtra("arg1");
            String arg2 = intent.getStringExtra("arg2");
            notificationText = brandingCtx.getString(R.string.TRUM, arg2);
        }
        if ("TREA".equals(actionLocKey)) {
            notificationText = brandingCtx.getString(R.string.TREA);
        }
        // May still be null; dispatchNotification relies on that to skip binder messages whose key
        // matched no template.
        return notificationText;
    }

    /**
     * Reached only for pushes with no action key. The "badge" extra must be a decimal string: "5"
     * shows 5 and "0" clears the launcher badge. A missing or non-numeric value throws
     * NumberFormatException, which is caught and logged, and badge library failures are ignored so
     * they never stop notification handling.
     */
    private static void updateAppBadge(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("badge")) {
            String badgePushMsg = intent.getStringExtra("badge");
            int badgeNumber;
            try {
                badgeNumber = Integer.valueOf(badgePushMsg);
                try {
                    if (badgeNumber == 0) {
                        ShortcutBadger.applyCountOrThrow(context, 0);
                    } else {
                        ShortcutBadger.applyCountOrThrow(context, badgeNumber);
                    }
                } catch (ShortcutBadgeException ex) {
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Looks up the id without the allocating call used when posting; -1 means no notification was
     * ever posted for this binder, so there is nothing to cancel.
     */
    public static void clearNotificationByBinderId(String binderId) {

        int notificationID = NotificationStorage.getExistingNotificationID(ApplicationDelegate.getContext(), binderId);
        if (notificationID != -1) {
            ((NotificationManager) ApplicationDelegate.getContext().getSystemService(ApplicationDelegate.getContext().NOTIFICATION_SERVICE)).cancel(notificationID);
        }

    }

    /**
     * A push without a user_id is always accepted. Otherwise the stored last user id is reloaded
     * from local storage once if it is empty in memory, and the push is rejected when the ids
     * differ, for example "u1" against a logged-in "u2".
     */
    private static boolean isForCurrentUser(Intent intent) {
        String msgUserId = intent.getStringExtra("user_id");
        if (!TextUtils.isEmpty(msgUserId)) {
            if (TextUtils.isEmpty(ApplicationDelegate.getLastUserId())) {
                ApplicationDelegate.readUserIdFromLocal(ApplicationDelegate.getContext());
            }
            if (!msgUserId.equals(ApplicationDelegate.getLastUserId())) {
                Log.w(TAG, "Get message didn't belong to current logged in user.");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only for a keyed push whose binder is not the open one: opened "B1" and push
     * "B2" gives true, both "B1" gives false, and a missing binder id or no opened binder also
     * gives true. A null intent, empty extras or a missing key all give false, so callers treat
     * them as not to be processed.
     */
    private static boolean isNotForOpenedBinder(Intent intent) {
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        String actionLocKey = bundle.getString(ACTION_LOC_KEY);
        String binderId = intent.getStringExtra(BINDER_ID);
        if (TextUtils.isEmpty(actionLocKey)) {
            return false;
        } else {
            UserBinder binder = ApplicationDelegate.getInstance().getOpenedBinder();
            if (TextUtils.isEmpty(binderId) || binder == null || !TextUtils.equals(binderId, binder.getBinderId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps all push extras for MXRemoteNotificationActivity with auto_launch forced to false. The
     * request code is the caller's id, and FLAG_UPDATE_CURRENT makes a second call with the same
     * id replace the extras of the existing PendingIntent instead of creating a new one.
     */
    public static PendingIntent getMXNotifiationIntent(Context context, Intent intent, int id) {
        Intent pushIntent = new Intent(context, MXRemoteNotificationActivity.class);
        pushIntent.putExtras(intent);
        pushIntent.putExtra("auto_launch", false);
        PendingIntent p = PendingIntent.getActivity(context, id, pushIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return p;
    }

    public static String getMXNotificationText(Context context, Intent intent) {
        return buildNotificationText(context, intent);
    }

    /**
     * needCheckUser lets callers skip the user filter when they have already applied it. The
     * extras added here are written before dispatch because createNotificationBuilder copies the
     * whole intent into the tap intent.
     */
    public static void handleIncomingMessage(Context context, final Intent intent, boolean needCheckUser) {
        if (intent == null) {
            Log.e(TAG, "handleIncomingMessage, intent is null!!!");
            return;
        }

        if (needCheckUser && !isForCurrentUser(intent)) {
            return;
        }

        Log.d(TAG, "handleIncomingMessage() - received " + intent.getExtras());
        boolean isAppActive = false;
        // The app counts as active only when the screen is on and Foreground does not report
        // background; a locked screen with the app in front therefore gives false.
        if (!UIDevice.isScreenOff(context) && !Foreground.get(context).isBackground()) {
            isAppActive = true;
        }
        intent.putExtra("isAppActive", isAppActive);
        intent.putExtra("is_notification", true);
        String actionLocKey = intent.getStringExtra(ACTION_LOC_KEY);
        String binderId = intent.getStringExtra(BINDER_ID);
        UserBinder binder = ApplicationDelegate.getInstance().getOpenedBinder();
        // Same rule as isNotForOpenedBinder, plus posting whenever the app is not in the
        // foreground, so a push for the open binder is suppressed only while the user is looking
        // at it.
        if (TextUtils.isEmpty(binderId) || binder == null || !TextUtils.equals(binderId, binder.getBinderId())
                || !Foreground.get(context).isForeground()) {
            dispatchNotification(context, intent, actionLocKey);
        }
        // The badge is refreshed even when posting was suppressed above, but only for keyless
        // pushes.
        if (TextUtils.isEmpty(actionLocKey)) {
            updateAppBadge(context, intent);
        }
    }

    /**
     * Requires the intent to carry extras, since the bundle is read without a null check; returns
     * true only for the "MIA" key.
     */
    public static boolean isBelrazoMeetNotification(final Intent intent) {
        Bundle bundle = intent.getExtras();
        String actionLocKey = bundle.getString(ACTION_LOC_KEY);
        if (!"MIA".equals(actionLocKey)) {
            Log.d(TAG, "checkMeetInvitedMessage not a MIA notification");
            return false;
        }
        return true;
    }

    /**
     * Runs three filters in order (marker extra, not the open binder, current user) and returns
     * true only when all pass; it posts nothing, so callers use it to decide whether to call
     * processMXNotification.
     */
    public static boolean preProcessMXNotification(final Intent intent) {
        Log.d(TAG, "preProcessMXNotification called.");

        if (!isBelrazoNotification(intent)) {
            Log.d(TAG, "preProcessMXNotification, " +
                    "not a Belrazo Notification");
            return false;
        }
        if (!isNotForOpenedBinder(intent)) {
            Log.d(TAG, "preProcessMXNotification, " +
                    "not a valid Belrazo Notification");
            return false;
        }
        if (!isForCurrentUser(intent)) {
            Log.d(TAG, "preProcessMXNotification, " +
                    "not a my Belrazo Notification");
            return false;
        }
        return true;
    }

    /**
     * Repeats the marker and open-binder checks but not the user check.
     * MXNotificationHandler.process always runs on the UI thread: directly when already there,
     * otherwise posted through HandlerOnUIThread, in which case this returns true before
     * processing has happened.
     */
    public static boolean processMXNotification(final Context context, final Intent intent) {
        Log.d(TAG, "processMXNotification");
        if (!isBelrazoNotification(intent) || !isNotForOpenedBinder(intent)) {
            Log.e(TAG, "processMXNotification, " +
                    "not a valid Belrazo Notificiation");
            return false;
        }

        if (!AndroidUtils.isUIThread()) {
            HandlerOnUIThread.getInstance().postImmediately(
                    new Runnable() {
                        @Override
                        public void run() {
                            MXNotificationHandler.process(context, intent);
                        }
                    });
        } else {
            MXNotificationHandler.process(context, intent);
        }

        return true;
    }

    /**
     * Only the presence of a String extra keyed "belrazo" matters; any value, even empty, passes,
     * while a missing key or a non-String value makes getString return the null default.
     */
    private static boolean isBelrazoNotification(final Intent intent) {
        if (intent == null) {
            Log.d(TAG, "isBelrazoMessage, intent is null");
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Log.d(TAG, "isBelrazoMessage, no extras");
            return false;
        }
        Log.d(TAG, "isBelrazoMessage extras=" + bundle);

        String is_belrazo = bundle.getString("belrazo", null);
        if (is_belrazo == null) {
            Log.d(TAG, "isBelrazoMessage, not a Belrazo Notification, is_belrazo=" + is_belrazo);
            return false;
        }
        return true;
    }

    /**
     * Follows the same JSON path as the "ACA" branch of dispatchNotification and then reads
     * peer.sip_address. The SIP display name is preferred, then the user name; any missing key
     * throws JSONException, which is logged. An unusable payload returns an empty string, which
     * the caller then replaces with "Unknown".
     */
    private static String getSipCallerName(Intent intent) {
        String name = "";
        String request = intent.getStringExtra("request");
        Log.i(TAG, "getNameFromSipAddress: request={}", request);
        if (!StringUtils2.isEmpty(request)) {
            try {
                JSONObject requestObj = new JSONObject(request);
                JSONObject notifyObj = requestObj.getJSONObject("object");
                if (notifyObj != null) {
                    JSONObject userObj = notifyObj.getJSONObject("user");
                    if (userObj != null) {
                        JSONArray call_logs = userObj.getJSONArray("call_logs");
                        if (call_logs != null && call_logs.length() > 0) {
                            JSONObject call_log = call_logs.getJSONObject(0);
                            if (call_log != null) {
                                JSONObject peer = call_log.getJSONObject("peer");
                                if (peer != null) {
                                    String sipAddress = peer.getString("sip_address");
                                    if (!StringUtils2.isEmpty(sipAddress)) {
                                        SipUri.ParsedSipContactInfos sipInfos = SipUri.parseSipContact(sipAddress);
                                        name = sipInfos.displayName;
                                        if (!StringUtils2.isEmpty(name)) {
                                            return name;
                                        }
                                        name = sipInfos.userName;
                                        if (!StringUtils2.isEmpty(name)) {
                                            return name;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Returns true when the push is not "MIA" and nothing was done. For "MIA" it queues
     * processCallingUI on the UI thread and records the calling sound path in the intent extras,
     * then returns false; dispatchNotification ignores the result.
     */
    private static boolean handleMeetInvitation(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String actionLocKey = bundle.getString(ACTION_LOC_KEY);
        if (!"MIA".equals(actionLocKey)) {
            Log.d(TAG, "checkMeetInvitedMessage not a MIA notification");
            return true;
        }

        // Posting keeps processCallingUI on the UI thread whichever thread delivered the push; the
        // lines after this one run before the posted task.
        HandlerOnUIThread.getInstance().postImmediately(
                new Runnable() {
                    @Override
                    public void run() {
                        MXNotificationHandler.processCallingUI(context, intent);
                    }
                });

        String recordFilePath = "android.resource://" + context.getPackageName() + "/" + R.raw.meetcalling;
        intent.putExtra(BELRAZO_MESSAGE_ALERT_SOUND, recordFilePath);

        return false;
    }


    /**
     * Builds the shared base for generic notifications: app channel, small icon, primary colour,
     * auto-cancel and green lights. The tap opens QuickActionItem with every push extra. Using
     * notificationId as the request code gives each id its own PendingIntent, while
     * FLAG_UPDATE_CURRENT refreshes extras when an id is reused.
     */
    private static NotificationCompat.Builder createNotificationBuilder(Context context, int notificationId, Intent intent) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, ApplicationDelegate.getInstance().getNotificationChannelID());

        mBuilder.setSmallIcon(R.drawable.mx_notification_small_icon);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.mxColorPrimary));
        mBuilder.setAutoCancel(true);
        mBuilder.setLights(Color.GREEN, 1000, 1000);
        Intent mxItemAction = new Intent(context, MXRemoteNotificationActivity.class);
        // Set before putExtras, so an auto_launch value already present in the push intent
        // overrides this false.
        mxItemAction.putExtra("auto_launch", false);
        if (intent != null) {
            mxItemAction.putExtras(intent);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, mxItemAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        return mBuilder;
    }

    private static void showNotification(Context context, String title, String text, Intent intent) {
        showNotificationWithSound(context, title, text, null, intent);
    }

    /**
     * The clock-derived id is new on almost every call, so these notifications stack; two calls
     * within the same millisecond would share an id and the second would replace the first.
     */
    private static void showNotificationWithSound(Context context, String title, String text, Uri soundUri, Intent intent) {
        int msgNotificationId = (int) System.currentTimeMillis();
        postNotification(context, title, text, soundUri, msgNotificationId, intent);
    }


    private static void showNotificationWithId(Context context, String title, String text, int msgNotificationId, Intent intent) {
        postNotification(context, title, text, null, msgNotificationId, intent);
    }

    /**
     * Text is shown both collapsed and expanded through BigTextStyle. Alerting is chosen after
     * build() by changing defaults and sound on the Notification object, based on the device
     * ringer mode and the KEY_VIBRATE setting.
     */
    private static void postNotification(Context context, String title, String text, Uri soundUri, int notificationId, Intent intent) {
        NotificationCompat.Builder nBuilder = createNotificationBuilder(context, notificationId, intent);
        nBuilder.setContentTitle(title);
        nBuilder.setContentText(text);

        nBuilder.setWhen(System.currentTimeMillis());
        nBuilder.setTicker(text);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        nBuilder.setStyle(style);

        Notification n = nBuilder.build();

        // KEY_VIBRATE defaults to true when the user never changed it.
        boolean vibOptionOn = GlobalSettings.read("KEY_VIBRATE", true);
        // In vibrate mode a custom sound replaces the vibration flag: with soundUri null the
        // notification vibrates, otherwise only the sound is attached.
        if (AndroidUtils.isVibrateOn(context)) {
            if (vibOptionOn) {
                if (soundUri == null) {
                    n.defaults |= Notification.DEFAULT_VIBRATE;
                } else {
                    n.sound = soundUri;
                }
            }
        }
        // With the ringer on, the notification plays the default sound or the given URI, and also
        // vibrates when KEY_VIBRATE is on; for example, ringer on plus the calling URI plus
        // vibration enabled gives the custom sound and DEFAULT_VIBRATE.
        if (AndroidUtils.isRingerOn(context)) {
            if (soundUri == null) {
                n.defaults |= Notification.DEFAULT_SOUND;
            } else {
                n.sound = soundUri;
            }
            if (vibOptionOn) {
                n.defaults |= Notification.DEFAULT_VIBRATE;
            }
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, n);

    }


    /**
     * Posts under the binder's stored id with a fixed "new message" text; the unread count is
     * accepted but not shown.
     */
    private static void showSingleMessageNotification(final Context context, final int notificationId,
                        final String binderId, final String binderName, Bitmap contactIcon, int unreadCount) {
        NotificationCompat.Builder mBuilder = createBinderNotificationBuilder(context, notificationId, binderId, binderName, null, contactIcon);
        mBuilder.setContentText(ApplicationDelegate.getString(R.string.you_ve_got_a_new_message));
        sendNotification(mBuilder, notificationId, context);
    }

    private static void showMessagesNotification(final Context context, final int notificationId,
                    final String binderId, final String binderName, Bitmap contactIcon, List unreadMessages, int unreadCount) {
        showMessagesNotification(context, notificationId, binderId, binderName, contactIcon, unreadMessages, unreadCount, null);
    }

    /**
     * The newest message is the last list element and becomes the ticker. feedSn picks the builder
     * variant, so only pushes with a feed sequence carry it into the tap intent.
     */
    private static void showMessagesNotification(final Context context, final int notificationId,
                    final String binderId, final String binderName, Bitmap contactIcon, List unreadMessages, int unreadCount, String feedSn) {

        String lastMsg = null;
        if (unreadMessages.size() > 0) {
            lastMsg = (String) unreadMessages.get(unreadMessages.size() - 1);
        }

        NotificationCompat.Builder mBuilder = null;
        if (TextUtils.isEmpty(feedSn)) {
            mBuilder = createBinderNotificationBuilder(context, notificationId, binderId, binderName, lastMsg, contactIcon);
        } else {
            mBuilder = createBinderNotificationBuilderWithSequence(context, notificationId, binderId, binderName, lastMsg, contactIcon, feedSn);
        }

        // A count of 0 shows "[*] " and an inbox of the stored messages, newest first.
        if (unreadCount == 0) {
            mBuilder.setContentText("[*] " + (String) unreadMessages.get(unreadMessages.size() - 1));
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(binderName);

            // newest messages first
            ListIterator iterator = unreadMessages.listIterator(unreadMessages.size());
            while (iterator.hasPrevious()) {
                CharSequence msg = (CharSequence) iterator.previous();
                if (msg != null) {
                    inboxStyle.addLine(msg);
                }
            }
            mBuilder.setStyle(inboxStyle);
        } else if (unreadCount > 1) {
            mBuilder.setContentText("[" + unreadCount + "] " + (String) unreadMessages.get(unreadMessages.size() - 1));
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(binderName);

            ListIterator iterator = unreadMessages.listIterator(unreadMessages.size());
            while (iterator.hasPrevious()) {
                CharSequence msg = (CharSequence) iterator.previous();
                if (msg != null) {
                    inboxStyle.addLine(msg);
                }
            }
            // Counts unread messages that are not in the stored list: unreadCount 5 with 3 stored
            // lines gives the summary "+2"; when the list is at least as long, no summary is set.
            int more = unreadCount - unreadMessages.size();
            if (more > 0) {
                inboxStyle.setSummaryText("+" + more);
            }
            mBuilder.setStyle(inboxStyle);
        } else {
            // A count of exactly one, or a negative count, shows only the first stored message as
            // plain text with no inbox style.
            mBuilder.setContentText((CharSequence) unreadMessages.get(0));
        }

        sendNotification(mBuilder, notificationId, context);
    }

    private static NotificationCompat.Builder createBinderNotificationBuilder(Context context, int notificationId, String binderId, String binderName,
                                                                              String lastMsg, Bitmap contactIcon) {
        return createBinderNotificationBuilderWithSequence(context, notificationId, binderId, binderName, lastMsg, contactIcon, null);
    }


    /**
     * Tapping opens QuickActionItem with the binder id under "binder_id" and, when given, the feed
     * sequence. The colour comes from the stored branding preference, which must be a decimal int
     * string, because Integer.parseInt throws on any other form; an empty preference falls back to
     * the primary colour resource. The request code is notificationId, so each binder's slot keeps
     * its own PendingIntent.
     */
    private static NotificationCompat.Builder createBinderNotificationBuilderWithSequence(Context context, int notificationId, String binderId, String binderName,
                                                                                          String lastMsg, Bitmap contactIcon, String feedSn) {
        Intent resultIntent = new Intent(context, MXRemoteNotificationActivity.class);
        resultIntent.putExtra("binder_id", binderId);
        resultIntent.putExtra("auto_launch", false);
        if (!TextUtils.isEmpty(feedSn)) {
            resultIntent.putExtra("feed_sequence", feedSn);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, ApplicationDelegate.getInstance().getNotificationChannelID());
        mBuilder.setSmallIcon(R.drawable.mx_notification_small_icon);

        String color = ApplicationDelegate.getInstance().readOrgBrandingFromLocal("PREF_KEY_BRANDING_COLOR");
        if (TextUtils.isEmpty(color)) {
            mBuilder.setColor(ContextCompat.getColor(context, R.color.mxColorPrimary));
        } else {
            mBuilder.setColor(Integer.parseInt(color));
        }
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());
        // The ticker is only set when a newest message exists, so the single-message path has no
        // ticker.
        if (lastMsg != null) {
            mBuilder.setTicker(lastMsg);
        }
        if (contactIcon != null) {
            mBuilder.setLargeIcon(contactIcon);
        }

        mBuilder.setLights(Color.GREEN, 1000, 1000);
        mBuilder.setContentTitle(binderName);
        return mBuilder;
    }

    /**
     * Applies the same ringer and vibrate rules as postNotification, but always uses the system
     * default sound because binder messages never carry a custom URI.
     */
    private static void sendNotification(NotificationCompat.Builder mBuilder, int notificationId, Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();

        boolean vibOptionOn = GlobalSettings.read("KEY_VIBRATE", true);

        if (AndroidUtils.isVibrateOn(context)) {
            if (vibOptionOn) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
        }

        if (AndroidUtils.isRingerOn(context)) {
            notification.defaults |= Notification.DEFAULT_SOUND;

            if (vibOptionOn) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
        }

        nm.notify(notificationId, notification);
    }

    /**
     * Tests presence of the key only; the value may still be null or a non-String.
     */
    private static boolean hasFirstArg(Intent intent) {
        return intent != null && intent.hasExtra("arg1");
    }
}
