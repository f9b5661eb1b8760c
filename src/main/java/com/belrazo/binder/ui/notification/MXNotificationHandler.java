package com.belrazo.binder.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.calendar.MeetJoinFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.call4.CallState;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetring.MeetRingManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import bundles.BundleBuilder;

public class MXNotificationHandler {


    private static final String LOG_TAG = "MXNotificationHandler";

    /**
     * The value of this extra chooses the branch in process and processCallingUI, for example MIA
     * or BJA.
     */
    public static final String ACTION_LOC_KEY = "action_loc_key";
    public static final String SESSION_KEY = "session_key";
    public static final String BOARD_ID = "board_id";
    public static final String BOARD_NAME = "board_name";
    public static final String BOARD_FEED_UNREAD_COUNT = "board_feed_unread_count";


    /**
     * Counts the offline checks for the single pending meet join. handleMIA resets it to 0, the
     * handler increments it, and setRetryCount overwrites it.
     */
    private static int retryCount = 0;
    // Retries joining the meet every 3 seconds while the user is not online, up to 10 times
    private static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message code 1 is the only one handled, and its obj carries the session key to join.
            if (msg.what == 1) {
                if (SdkFactory.getBinderSdk().getUserState()
                        == MxBinderSdk.UserState.ONLINE) {
                    // Reset the counter and drop any other queued code-1 messages, so one
                    // notification joins the meet only once.
                    setRetryCount(0);
                    getHandler().removeMessages(1);
                    joinMeetSession((String) msg.obj);
                } else {
                    // Worked trace: handleMIA first posts at 3 s. Each offline check raises the
                    // count, and the message is re-posted while the count is at most 10. The 11th
                    // check, near 33 s, shows the failure toast and stops.
                    retryCount += 1;
                    if (getRetryCount() <= 10) {
                        // A copy is posted because the message being handled is recycled by the
                        // looper after handleMessage returns.
                        getHandler().sendMessageDelayed(Message.obtain(msg), 3000);
                    } else {
                        UIDevice.showShortToast(ApplicationDelegate.getContext(),
                                R.string.Join_Failed);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Post-increment returns the value before adding one. From 0 it returns 0 and leaves the
     * counter at 1.
     */
    public static int incrementRetryCount() {
        return retryCount++;
    }


    public static Handler getHandler() {
        return handler;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Joins the meet of a MIA notification, delayed while the user is offline.
     */
    private static void handleMIA(final Context context, Bundle extras) {
        Log.d(LOG_TAG, "onMIA(), " + extras);
        // Cancels any earlier pending join, so only the newest session key is retried.
        retryCount = 0;
        handler.removeMessages(1);
        String sessionKey = extras.getString(SESSION_KEY);
        // Only the OFFLINE state delays the join; any other state joins at once. The delayed
        // retries proceed only once the state is ONLINE.
        if (SdkFactory.getBinderSdk().getUserState()
                == MxBinderSdk.UserState.OFFLINE) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = sessionKey;
            handler.sendMessageDelayed(msg, 3000);
        } else {
            joinMeet2(sessionKey);
        }
    }

    /**
     * Also called by the retry handler once the user is online.
     */
    public static void joinMeetSession(String sessionKey) {
        joinMeet2(sessionKey);
    }


    /**
     * A CIA notification needs no action.
     */
    private static void handleCIA(final Context context, Bundle extras) {
    }

    /**
     * Alerts that the invitation has expired when the binder of a BIA notification can't be found.
     */
    private static void handleBIA(final Context context, Bundle extras) {
        Log.d(LOG_TAG, "onBIA(), " + extras);

        String boardId = extras.getString(BOARD_ID);
        // The lookup is asynchronous. The alert appears when the callback yields no binder or
        // reports an error, and a found binder shows nothing.
        BinderUtil.getUserBinderFromBinderId(boardId, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder userBinder) {
                if (userBinder == null) {
                    MXAlertDialog.showAlert(context, context.getResources().getString(R.string.The_invitation_has_expired), R.string.OK, null);
                }
            }

            @Override
            public void onError(int errorCode, String errorString) {
                MXAlertDialog.showAlert(context, context.getResources().getString(R.string.The_invitation_has_expired), R.string.OK, null);
            }
        });
    }

    /**
     * Only logs a TIA notification.
     */
    private static void handleTIA(final Context context, Bundle extras) {
        Log.d(LOG_TAG, "onTIA(), " + extras);
    }

    /**
     * Only logs a MVA notification.
     */
    private static void handleMVA(final Context context, Bundle extras) {
        Log.d(LOG_TAG, "onMVA(), " + extras);

        final String boardId = extras.getString(BOARD_ID);
        TextUtils.isEmpty(boardId);
    }

    /**
     * Opens the BOARD_ID binder in chat.
     */
    private static void openChat2(final Context context, Bundle extras) {
        Log.d(LOG_TAG, "openChat(), " + extras);
        final String binderId = extras.getString(BOARD_ID);
        // A missing or empty id only logs and opens nothing.
        if (TextUtils.isEmpty(binderId)) {
            Log.e(LOG_TAG, "openChat(), binder id is empty");
            return;
        }
        // When the host app registers a listener, it opens the binder itself with the target-view
        // extra set to 0. Otherwise the binder is loaded and opened here with no extra arguments.
        if(MXUICustomizer.getOpenChatEventListener()!=null){
            Bundle bundleToChat = BundleBuilder.create("@BELRAZO_BINDER_TARGET_VIEW@", 0);
            MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(binderId,bundleToChat);
        }else {
            Log.w(LOG_TAG,"openChat(), callback listener is null!");
            openBinder(context, binderId, null);
        }
    }

    /**
     * Asks whether to view the team of a team invitation.
     */
    private static void openTeam2(final Context context, Bundle extras) {
        // Null extras do nothing. arg1 and arg2 fill the team and organization names in the
        // prompt, and id is the team to show.
        if (extras == null) {
            return;
        }
        Log.i(LOG_TAG, "openTeam(), extras={}", extras);
        final String teamName = extras.getString("arg1");
        final String orgName = extras.getString("arg2");
        final String teamId = extras.getString("id");

        MXAlertDialog.showConfirmDialog(context, null,
                ApplicationDelegate.getString(R.string.Msg_Team_Invitation, teamName, orgName),
                R.string.View_Team, new MXAlertDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmed() {
                        // On confirm, the profile is built from a UserTeam that carries only the
                        // object id. An empty id shows nothing.
                        if (!TextUtils.isEmpty(teamId)) {
                            UserTeam team = new UserTeam();
                            team.setObjectId(teamId);
                            showTeamProfile2(context, team, orgName);
                        }
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Shows the profile of the given team.
     */
    public static void showTeamProfile2(Context context, UserTeam team, String orgName) {
        // Delegates to launchTeamProfile, which ignores a null context or team.
        launchTeamProfile(context, team, orgName);
    }

    private static void openTodo2(final Context context, Bundle extras) {
        Log.d(LOG_TAG, "openTodo(), extras = " + extras);
        final String boardId = extras.getString(BOARD_ID);
        // Same flow as openChat2, but the target-view value passed to the listener is 2. An empty
        // board id only logs.
        if (!TextUtils.isEmpty(boardId)) {
            if(MXUICustomizer.getOpenChatEventListener()!=null) {
                Bundle bundleToChat = BundleBuilder.create("@BELRAZO_BINDER_TARGET_VIEW@", 2);
                MXUICustomizer.getOpenChatEventListener().intentToOpenBinder(boardId, bundleToChat);
            }else{
                openBinder(context, boardId, null);
            }
        } else {
            Log.e(LOG_TAG, "openTodo, boardId = " + boardId);
        }
    }

    private static void openTodoOrFlow(final Context context, Bundle extras) {
        Log.d(LOG_TAG, "openTodo(), extras = " + extras);
        final String boardId = extras.getString(BOARD_ID);
        String request = extras.getString("request");
        String actionLocKey = extras.getString(ACTION_LOC_KEY);
        long sequence;
        Bundle bundle = new Bundle();
        try {
            JSONObject jRequest = new JSONObject(request);
            JSONObject jObject = jRequest.getJSONObject("object");
            JSONObject jBoard = jObject.getJSONObject("board");
            if (actionLocKey.equals("TRMA")) {
                JSONArray jTodos = jBoard.getJSONArray("todos");
                // Only the first element is used. optLong gives 0 when it has no sequence.
                sequence = jTodos.getJSONObject(0).optLong("sequence");
                bundle.putString("type", "todo");
            } else {
                JSONArray jFlows = jBoard.getJSONArray("flows");
                sequence = jFlows.getJSONObject(0).optLong("sequence");
                bundle.putString("type", "flow");
            }
            // The board id is checked only after parsing. A parse failure prints the stack trace
            // and opens nothing.
            if (!TextUtils.isEmpty(boardId)) {
                bundle.putLong("feed_sequence", sequence);
                openBinder(context, boardId, bundle);
            } else {
                Log.e(LOG_TAG, "openTodo, boardId = " + boardId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the binder and opens it in chat.
     *
     * @param context
     * @param binderId
     * @param bundle
     */
    private static void openBinder(final Context context, final String binderId, final Bundle bundle) {
        // A null context returns before any interactor or HUD is created.
        if (context == null) {
            return;
        }

        // A new interactor for each call. Its callbacks release it on load success, load failure
        // and load error.
        final BinderInteractor binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderLoadSuccess(boolean isDeleted) {
                // The HUD shown below is dismissed first, then the loaded binder is copied into a
                // view object for navigation. The optional bundle is passed through as navigation
                // arguments.
                MXProgressHUD.dismiss();
                UserBinderVO binderVO = new UserBinderVO();
                binderVO.copyFrom(binderInteractor.getUserBinder());
                Navigator.navigateToChat(context, binderVO, bundle);
                if (binderInteractor != null) {
                    binderInteractor.cleanup();
                }
            }

            @Override
            public void onBinderLoadFailed(int errorCode, String errorMsg) {
                MXProgressHUD.dismiss();
                if (binderInteractor != null) {
                    binderInteractor.cleanup();
                }
            }

            @Override
            public void onBinderUpdated() {
            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
            }

            @Override
            public void onBinderThumbnailUpdated() {
            }

            @Override
            public void onBinderUpToDate() {
            }

            @Override
            public void onBinderUpToDateFailed(int errorCode, String errorMsg) {
            }

            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onBinderLoadError(int errorCode, String errorMsg) {
                // Releases the interactor; no navigation happens on this path.
                MXProgressHUD.dismiss();
                if (binderInteractor != null) {
                    binderInteractor.cleanup();
                }
            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> members) {
            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> members) {
            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> members) {
            }

            @Override
            public void onBinderMemberTyping(BinderMember binderMember, long time) {
            }
        });
        // The HUD is shown before load starts, so the dismiss in the callbacks always follows it.
        MXProgressHUD.show(context);
        binderInteractor.load(binderId, null);
    }

    public static boolean isPushNotification(Intent intent) {
        // The presence of the is_notification extra marks the intent, whatever its value.
        return intent != null && intent.hasExtra("is_notification");
    }

    private static void handleACA(final Context context, Bundle extras) {
        if (extras == null) {
            Log.w(LOG_TAG, "onACA: no extras");
            return;
        }
        // Expects request to be JSON shaped as object.user.call_logs, with the first entry
        // carrying call_id.
        String request = extras.getString("request");
        Log.i(LOG_TAG, "onACA: request={}", request);
        if (StringUtils2.isEmpty(request)) {
            return;
        }

        try {
            JSONObject jRequest = new JSONObject(request);
            // getJSONObject and getJSONArray throw JSONException when a key is missing, so a
            // missing level ends in the catch below.
            JSONObject jObject = jRequest.getJSONObject("object");
            if (jObject == null) {
                return;
            }
            JSONObject jUser = jObject.getJSONObject("user");
            if (jUser == null) {
                return;
            }
            JSONArray jCallLogs = jUser.getJSONArray("call_logs");
            // An empty call_logs array returns without querying call logs.
            if (jCallLogs == null || jCallLogs.length() < 1) {
                return;
            }
            JSONObject jCallLog = jCallLogs.getJSONObject(0);
            if (jCallLog == null) {
                return;
            }
            final String callId = jCallLog.getString("call_id");

            // Without a call-log interactor nothing is shown.
            UserCallLogsInteractor interactor = InteractorFactory.getInstance().makeUserCallLogsInteractor();
            if (interactor == null) {
                return;
            }

            // Fetches the user's call logs asynchronously and looks for the one whose id matches
            // the notification's call id.
            interactor.retrieveCallLogs(new Interactor.Callback<List<UserCallLog>>() {
                @Override
                public void onCompleted(List<UserCallLog> callLogs) {
                    onCallLogsRetrieved(callLogs);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(getLogTag(), "onACA: errorCode={}, message={}", errorCode, errorMessage);
                }

                // Shows the incoming call UI if the matching call is still ringing
                public void onCallLogsRetrieved(List<UserCallLog> callLogs) {
                    if (callLogs == null) {
                        return;
                    }

                    UserCallLog callLog;
                    Iterator<UserCallLog> it = callLogs.iterator();
                    while (it.hasNext()) {
                        callLog = it.next();
                        // Stops at the first matching log. The incoming-call screen opens only if
                        // that call is still ringing, and a non-ringing match shows nothing.
                        if (StringUtils2.isEqual(callId, callLog.getCallId())) {
                            Call call = new Call(callLog);
                            if (call.getCallStatus() == CallState.RINGING) {
                                Navigator.navigateToIncomingCall(context, call, null);
                            }
                            break;
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    private static void showJoinMeetDialog(final Context context, final Bundle extras) {
        // arg1 is the name formatted into the prompt. Join opens the meet-join screen with type 2,
        // the flag false and the notification's session key, while Decline does nothing.
        final String otherUser = extras.getString("arg1");
        final String message = String.format(ApplicationDelegate.getString(R.string.is_waiting_for_you_to_join_the_meet), otherUser);
        MXAlertDialog.showConfirmDialog(context,
                ApplicationDelegate.getString(R.string.knock),
                message, R.string.Join, R.string.Decline,
                new MXAlertDialog.OnConfirmDialogListener() {

                    @Override
                    public void onConfirmed() {
                        Bundle args = new Bundle();
                        args.putInt(MeetJoinFragment.ARG_MEET_TYPE, 2);
                        args.putBoolean(MeetJoinFragment.ARG_MEET_ID_EDIT_ENABLE, false);
                        args.putString(MeetJoinFragment.ARG_JOIN_MEET_ID, extras.getString(MXNotificationHandler.SESSION_KEY));
                        UIDevice.showAdaptiveUI(context, Navigator.getActivity(8),
                                MeetJoinFragment.class.getName(), args, MeetJoinFragment.TAG4);
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    private static void openTransactionDetails(final Context context, Bundle extras) {
        if (extras == null) {
            Log.w(LOG_TAG, "openTransactionDetails: no extras");
            return;
        }
        String request = extras.getString("request");
        Log.i(LOG_TAG, "openTransactionDetails: request={}", request);
        if (StringUtils2.isEmpty(request)) {
            return;
        }

        try {
            JSONObject jRequest = new JSONObject(request);
            JSONObject jObject = jRequest.getJSONObject("object");
            if (jObject == null) {
                return;
            }
            JSONObject jBoard = jObject.getJSONObject("board");
            if (jBoard == null) {
                return;
            }
            // Stays -1 when the board has no feeds array. Otherwise it takes the first feed's
            // sequence, or 0 when that entry has none.
            long feed_sequence = -1;
            JSONArray jFeeds = jBoard.optJSONArray("feeds");
            if (jFeeds != null) { feed_sequence = jFeeds.getJSONObject(0).optLong("sequence");}
            // optString returns an empty string when id is absent, and then nothing is opened.
            String binderId = jBoard.optString("id");
            if (TextUtils.isEmpty(binderId)) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("type", "feed");
            bundle.putLong("feed_sequence", feed_sequence);
            openBinder(context, binderId, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns true when a handler ran. It returns false for a null intent or null extras, for a
     * missing or unlisted key, for BDA and CLA, and when a discard flag is on for MVA/MHA, BIA,
     * CIA or TIA.
     */
    public static boolean process(Context context, Intent intent) {
        Log.d(LOG_TAG, "process(), intent: " + intent);
        if (intent == null) {
            Log.e(LOG_TAG, "process() invalid intent!");
            return false;
        }

        Bundle extras = intent.getExtras();
        Log.d(LOG_TAG, "process(), extras = " + extras);
        if (extras == null) {
            Log.e(LOG_TAG, "process(), extras = null");
            return false;
        }

        // A null key equals none of the strings below, so process returns false.
        String actionLocKey = extras.getString(ACTION_LOC_KEY);

        // The if-chains are separate, but the keys are distinct strings, so at most one handler
        // runs for each intent.
        boolean handled = false;
        if ("MIA".equals(actionLocKey)) {
            handleMIA(context, extras);
            handled = true;
        }
        else if ("MVA".equals(actionLocKey) || "MHA".equals(actionLocKey)) {
            // The discard flag returns false before any handler runs, so the key counts as
            // unhandled.
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notificaion_MVA)) {
                Log.d(LOG_TAG, "process(), should not have MVA");
                return false;
            }
            handleMVA(context, extras);
            handled = true;

        }
        if ("ACA".equals(actionLocKey)) {
            handleACA(context, extras);
            handled = true;
        }
        if ("BIA".equals(actionLocKey)) {
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notification_BIA)) {
                Log.d(LOG_TAG, "process(), should not have BIA");
                return false;
            }
            handleBIA(context, extras);
            handled = true;

        } else if ("CIA".equals(actionLocKey)) {
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notification_CIA)) {
                Log.d(LOG_TAG, "process(), should not have CIA");
                return false;
            }
            handleCIA(context, extras);
            handled = true;
        }
        if ("TIA".equals(actionLocKey)) {
            if (Flaggr.getInstance().isEnabled(R.bool.discard_notification_TIA)) {
                Log.d(LOG_TAG, "process(), should not have TIA");
                return false;
            }
            handleTIA(context, extras);
            handled = true;
        }

        if ("BDA".equals(actionLocKey)) {
            // BDA is not handled
        } else if ("CDA".equals(actionLocKey)) {
            // CDA reuses the BIA lookup and its expired-invitation alert.
            handleBIA(context, extras);
            handled = true;
        } else if ("BJA".equals(actionLocKey))
        {
            openChat2(context, extras);
            handled = true;
        } else if ("BLA".equals(actionLocKey))
        {
            openChat2(context, extras);
            handled = true;
        } else if ("CLA".equals(actionLocKey))
        {
        }

        // All of these keys simply open the board's chat.
        if ("BCA".equals(actionLocKey) || "BAA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("BFA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("BFDA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("BPA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("BVA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("BMA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("BNA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("BEA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        }

        // Same chat opening for the P-prefixed keys.
        if ("PA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("PDA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("PCA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        } else if ("PAA".equals(actionLocKey)) {
            openChat2(context, extras);
            handled = true;
        }

        // FRMA and TRMA read the item sequence from the request JSON. The other keys open the
        // board through the listener with target-view value 2.
        if ("TCRA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("FRMA".equals(actionLocKey)) {
            openTodoOrFlow(context, extras);
            handled = true;
        } else if ("TUPA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("TDLA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("TASA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("TDDA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("TCPA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("TCMA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("TATA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        } else if ("TRMA".equals(actionLocKey)) {
            openTodoOrFlow(context, extras);
            handled = true;
        } else if ("TRPA".equals(actionLocKey)) {
            openTodo2(context, extras);
            handled = true;
        }

        // Team
        if ("GIA".equals(actionLocKey)) {
            // Asks the user before opening the team profile.
            openTeam2(context, extras);
            handled = true;
        }

        if ("PMA".equals(actionLocKey)) {
            showJoinMeetDialog(context, extras);
            handled = true;
        }

        // TRAA, TRSA and TRUA all open the board at the feed sequence taken from the request JSON.
        if ("TRAA".equals(actionLocKey)) {
            openTransactionDetails(context, extras);
            handled = true;
        }
        if ("TRSA".equals(actionLocKey)) {
            openTransactionDetails(context, extras);
            handled = true;
        }
        if ("TRUA".equals(actionLocKey)) {
            openTransactionDetails(context, extras);
            handled = true;
        }

        return handled;
    }

    /**
     * Reacts only to MIA and ignores every other key and null extras. Unlike process, it reports
     * nothing back.
     */
    public static void processCallingUI(Context context, Intent intent) {
        Log.d(LOG_TAG, "processCallingUI");
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String actionLocKey = extras.getString(ACTION_LOC_KEY);

        if ("MIA".equals(actionLocKey)) {
            handleMIA(context, extras);
        }

    }

    /**
     * Returns the value just stored, so callers can reset and read in one call.
     */
    public static int setRetryCount(int count) {
        retryCount = count;
        return retryCount;
    }

    /**
     * The profile receives the team's object and item ids and its owner flag. team_name is orgName
     * when it is non-empty, else the team's own name. start_direct_message is always false here.
     */
    private static void launchTeamProfile(Context context, UserTeam userTeam, String orgName) {
        if (context == null || userTeam == null) {
            Log.w(LOG_TAG, "showTeamProfile(), <context> or <team> cannot be empty!");
            return;
        }

        EntityVO vo = new EntityVO();
        vo.setObjectId(userTeam.getObjectId());
        vo.setItemId(userTeam.getId());

        Bundle args = new Bundle();
        args.putParcelable("vo", Parcels.wrap(vo));
        args.putBoolean("is_team_owner", userTeam.isOwner());
        args.putString("team_name", TextUtils.isEmpty(orgName) ? userTeam.getName() : orgName);
        args.putBoolean("start_direct_message", false);

        UIDevice.showAdaptiveUI(context, Navigator.getActivity(8),
                TeamProfileFragment.class.getName(), args, "team_profile_fragment", false);
    }

    /**
     * Asks for the meet binder of the session key. MeetRingManager joins only when the meet has
     * not ended, so an ended meet is dropped without a message. Errors show the failure toast.
     */
    private static void joinMeet2(String sessionKey) {
        Log.w(LOG_TAG, "joinMeet session_key=" + sessionKey);
        LiveMeetManager.getInst().retrieveMeetBinder(sessionKey, true, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder userBinder) {
                Log.i(getLogTag(), "joinMeet(), onCompleted");
                if (!userBinder.isMeetEnded()) {
                    MeetRingManager.getInstance().joinMeet(userBinder);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(getLogTag(), "joinMeet(), errorCode={}, message={}", errorCode, errorMessage);
                UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Join_Failed);
            }
        });
    }
}
