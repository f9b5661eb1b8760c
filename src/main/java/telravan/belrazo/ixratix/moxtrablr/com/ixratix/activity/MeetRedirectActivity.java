/*
 * Turns one of several launch requests into a live meet session, then hands over to
 * MEPMeetActivity while this screen shows only a progress dialog. Static launch helpers pack an
 * "action" extra and its arguments into an intent. onCreate asks for microphone permission, and
 * once it is granted or already present, handleIntent creates the repos, shows the dialog and
 * dispatches on the action. Each start or join path refuses when LiveMeetManager reports a meet in
 * progress; otherwise it calls MeetRepo asynchronously and, on success, records the meet id and
 * join flag in PreferenceManager, launches the meet screen and finishes. A one-minute timer
 * started with each request finishes the screen if no callback has, and onDestroy releases the
 * dialog, repos and timer.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public class MeetRedirectActivity extends BaseActivity {
    public static final String TAG = "MeetRedirectActivity";

    /**
     * Shared by launchInstantMeetCustomer and handleIntent. The other actions are string literals,
     * and each must be spelled identically in its launcher and in the dispatcher; "joimeetid" is
     * matched exactly as written.
     */
    private final static String ACTION_START_INSTANT_MEET_CUSTOMER = "START_INSTANT_MEET_CUSTOMER";

    /**
     * Filled in by handleIntent. It stays null until the permission step lets that method run.
     */
    public ChatClientDelegate clientDelegate;

    /**
     * Both repos are created in handleIntent, and every start or join path dereferences meetRepo,
     * so those paths run only after it exists. onDestroy cleans up both repos and nulls them.
     */
    public MeetRepo meetRepo;
    public ChatRepo chatRepo;
    /**
     * Read for getOrgId() by the paths that start a meet for a user id or invite users by string
     * id.
     */
    public MyProfile myProfile;

    /**
     * Created lazily by startTimer3 and nulled by stopTimer3. A cancelled java.util.Timer cannot
     * be scheduled again, so a later start always builds a fresh pair.
     */
    public Timer timer;
    public TimerTask timerTask;
    public ProgressDialog progressDialog;
    /**
     * Built without a Looper, so it binds to the thread that constructs the activity, the main
     * thread. That lets postFinish be called from the timer thread or from SDK callbacks.
     */
    public final Handler handler = new Handler();

    /**
     * Carries no arguments; handleIntent opens the meet screen for the current session
     * controller's meet.
     */
    public static void launchShowMeet(Context context) {
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "show");
        context.startActivity(intent);
    }

    /**
     * The meet travels as a parcelable under "meet", and joinMeetFromIntent reads only its id
     * back.
     */
    public static void launchJoinMeet(Context context, Meet meet) {
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "join");
        intent.putExtra("meet", meet);
        context.startActivity(intent);
    }

    public static void launchJoinMeetById(Context context, String meetId) {
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "joimeetid");
        intent.putExtra("meetID", meetId);
        context.startActivity(intent);
    }


    /**
     * "invitee" is always true here, and startMeetFromIntent reads it as the cloud-record flag
     * passed to launchWithInviteAndRecord, separately from "record".
     */
    public static void launchStartMeet(Context context, String topic, ArrayList<User> members, boolean isRecord) {
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "start");
        intent.putExtra("topic", topic);
        intent.putExtra("invitee", true);
        intent.putExtra("record", isRecord);
        intent.putParcelableArrayListExtra("userList", members);
        context.startActivity(intent);
    }

    public static void launchStartMeetWithUsers(Context context, String topic, String binderId, ArrayList<String> users) {
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "startwithuser");
        intent.putExtra("topic", topic);
        intent.putStringArrayListExtra("userStringList", users);

        // The extra is added only when non-empty, so the receiver reads null and starts the meet
        // without a chat.
        if (!TextUtils.isEmpty(binderId)) {
            intent.putExtra("binderId", binderId);
        }

        context.startActivity(intent);
    }

    /**
     * Checks first whether the meet tracked in PreferenceManager is the one the session controller
     * currently holds. If it is, no new meet is started: the meet screen is shown when userId is
     * among its members, and otherwise nothing happens at all.
     */
    public static void launchInstantMeetCustomer(Context context, String topic, String userId, String binderId) {
        ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate != null) {
            MeetSessionController controller = clientDelegate.createMeetSessionController(null);
            if (controller != null && controller.getMeetSession() != null) {
                Meet meet = controller.getMeetSession().getMeet();
                // Example: the stored temp id is "m1", the controller's meet is "m1", and userId
                // is not in getMembers(). The loop finds no match, the method returns, and no
                // screen is launched.
                if (meet != null && meet.getID().equals(PreferenceManager.getTempMeetid(context))) {
                    List<User> members = meet.getMembers();
                    for(User member : members){
                        if(userId.equals(member.getUniqueId())){
                            MeetRedirectActivity.launchShowMeet(context);
                            break;
                        }
                    }
                    // The tracked meet is already running, so no new one is started.
                    return;
                }
            }
        }
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", MeetRedirectActivity.ACTION_START_INSTANT_MEET_CUSTOMER);
        intent.putExtra("topic", topic);
        intent.putExtra("userid", userId);

        if (!TextUtils.isEmpty(binderId)) {
            intent.putExtra("binderId", binderId);
        }

        context.startActivity(intent);
    }

    /**
     * Same check as launchInstantMeetCustomer, but here only a member match returns early. If the
     * tracked meet is running without userId among its members, a new meet is still requested.
     */
    public static void launchStartMeetWithUserId(Context context, String topic, String binderId, String userId) {
        ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate != null) {
            MeetSessionController controller = clientDelegate.createMeetSessionController(null);
            if (controller != null && controller.getMeetSession() != null) {
                Meet meet = controller.getMeetSession().getMeet();
                if (meet != null && meet.getID().equals(PreferenceManager.getTempMeetid(context))) {
                    List<User> members = meet.getMembers();
                    for(User member : members){
                        if(userId.equals(member.getUniqueId())){
                            MeetRedirectActivity.launchShowMeet(context);
                            return;
                        }
                    }
                }
            }
        }

        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "startwithuserid");
        intent.putExtra("topic", topic);
        intent.putExtra("userid", userId);

        if (!TextUtils.isEmpty(binderId)) {
            intent.putExtra("binderId", binderId);
        }

        context.startActivity(intent);
    }

    public static void launchStartMeetById(Context context, String meetId) {
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "startmeetid");
        intent.putExtra("meetID", meetId);
        context.startActivity(intent);
    }

    /**
     * The permission request below drives everything else. The intent is handled only after
     * permission is confirmed or the permission result arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_meet_redirect);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        this.requestRecordPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        if (this.meetRepo != null) {
            this.meetRepo.cleanup();
            this.meetRepo = null;
        }

        if (this.chatRepo != null) {
            this.chatRepo.cleanup();
            this.chatRepo = null;
        }


        // Stopping here keeps a pending one-minute task from posting finish after the activity is
        // gone.
        this.stopTimer3();
    }

    // Closes this screen after one minute if it is still open.
    public final void startTimer3() {
        Log.i(TAG, "startTimer()");
        if (timer == null) {
            timer = new Timer("call_session_timer");
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // run executes on the Timer's own thread, so the finish is routed through
                    // postFinish to reach the main thread.
                    MeetRedirectActivity.this.stopTimer3();
                    MeetRedirectActivity.this.postFinish();
                }
            };
        }

        // The delay and the period are both 60000 ms, but the task stops the timer on its first
        // run, so it fires at most once, one minute after the request.
        int time = 60000;
        timer.schedule(timerTask, (long) time, (long) time);
    }

    /**
     * Cancels and nulls both objects, and does nothing when they are already null, so both
     * onDestroy and the task itself can call it.
     */
    public final synchronized void stopTimer3() {
        Log.i(TAG, "stopTimer()");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    /**
     * When AndroidUtils.checkSelfPermission returns true, RECORD_AUDIO is requested with code 104
     * and the flow continues in onRequestPermissionsResult. Otherwise the intent is handled right
     * away.
     */
    public final void requestRecordPermission() {
        if (AndroidUtils.checkSelfPermission(ApplicationDelegate.getContext(), Manifest.permission.RECORD_AUDIO)) {
            Log.i(TAG, "Request RECORD_AUDIO permission.");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 104);
        } else {
            this.handleIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 104 belongs to this screen. A grant (result 0) continues to handleIntent; a
        // denial, or an empty result array, closes the screen.
        if (requestCode == 104) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.handleIntent();
            } else {
                this.postFinish();
            }
        }
    }

    /**
     * Finishes when there is no intent or no client delegate. Otherwise it creates the repos and
     * profile before dispatching, because every branch below uses them.
     */
    public final void handleIntent() {
        Intent intent = this.getIntent();
        if (intent == null) {
            this.postFinish();
        } else {
            this.clientDelegate = ChatClient.getClientDelegate();
            if (this.clientDelegate == null) {
                this.postFinish();
            } else {
                this.meetRepo = this.clientDelegate.createMeetRepo();
                this.chatRepo = this.clientDelegate.createChatRepo();
                this.myProfile = ChatClient.getMyProfile();
                // Not cancelable, so the user cannot back out while a request is pending. It stays
                // up until a branch dismisses it or onDestroy runs.
                this.progressDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();

                String action = intent.getStringExtra("action");
                if ("join".equals(action)) {
                    this.joinMeetFromIntent(intent);
                } else if ("joimeetid".equals(action)) {
                    String meetId = intent.getStringExtra("meetID");
                    this.joinMeetById(meetId);
                } else if ("start".equals(action)) {
                    this.startMeetFromIntent(intent);
                } else if ("startwithuser".equals(action)) {
                    this.startMeetWithUsersFromIntent(intent);
                } else if (ACTION_START_INSTANT_MEET_CUSTOMER.equals(action)) {
                    this.startInstantMeetCustomerFromIntent(intent);
                } else if ("startwithuserid".equals(action)) {
                    this.startMeetWithUserIdFromIntent(intent);
                } else if ("startmeetid".equals(action)) {
                    this.startMeetByIdFromIntent(intent);
                } else if ("show".equals(action)) {
                    ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
                    if (clientDelegate != null) {
                        MeetSessionController controller = clientDelegate.createMeetSessionController(null);
                        if (controller != null) {
                            MEPMeetActivity.launch(this, controller.getMeetSession());
                            this.progressDialog.dismiss();
                            this.postFinish();
                        }
                    }
                } else {
                    this.postFinish();
                }

            }
        }
    }

    /**
     * Starts a meet for a single customer id within the user's org, attached to the binder's chat
     * when binderId resolves. Once the meet is recorded and audited, it opens the customer instant
     * meet screen.
     */
    public final void startInstantMeetCustomerFromIntent(Intent intent) {
        String topic = intent.getStringExtra("topic");
        String customerId = intent.getStringExtra("userid");
        String binderId = intent.getStringExtra("binderId");
        Chat customerChat = null;
        // A lookup is made only for a non-empty binderId; a null chat starts the meet unattached.
        if (!TextUtils.isEmpty(binderId) && this.chatRepo != null) {
            customerChat = this.chatRepo.getChatById(binderId);
        }
        // Checked before any request, so at most one live meet is started from here. The alert
        // uses the start message.
        if (LiveMeetManager.isMeetInProgress()) {
            MeetRedirectActivity.showMeetAlert(false);
            this.postFinish();
        } else {
            this.meetRepo.startMeetWithTopic(topic, customerChat, myProfile.getOrgId(), customerId, new ApiCallback<MeetSession>() {
                @Override
                public void onCompleted(final MeetSession session) {
                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), session.getMeet().getID());
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
                    // The audit entry uses the "CALL_STARTED" action, with the meet topic, the
                    // meet id and "Call ID:" followed by the same id.
                    AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(session.getMeet().getTopic(), session.getMeet().getID(), "Call ID:" + session.getMeet().getID(), null));
                    MEPMeetActivity.launchCustomerInstant(MeetRedirectActivity.this, session, true);
                    MeetRedirectActivity.this.postFinish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MeetRedirectActivity.this.postFinish();
                }
            });
            // Started after the request is issued. A callback that finishes the screen leads to
            // onDestroy, which stops this timer.
            this.startTimer3();
        }
    }


    /**
     * "invitee" is read as the cloud-record flag and "record" as the record flag, and both are
     * handed to the meet screen unchanged.
     */
    public final void startMeetFromIntent(Intent intent) {
        String topic = intent.getStringExtra("topic");
        List users = intent.getParcelableArrayListExtra("userList");
        boolean isCloudRecordCheck = intent.getBooleanExtra("invitee", false);
        boolean isRecord = intent.getBooleanExtra("record", false);
        if (LiveMeetManager.isMeetInProgress()) {
            MeetRedirectActivity.showMeetAlert(false);
            this.postFinish();
        } else {
            this.meetRepo.startMeetWithTopic(topic, new ApiCallback<MeetSession>() {
                @Override
                public void onCompleted(final MeetSession session) {
                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), session.getMeet().getID());
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
                    // Invitations go out once the session exists, and their outcome is ignored.
                    // The meet screen launches without waiting for them.
                    session.inviteParticipants(users, new ApiCallback<Void>() {
                        @Override
                        public void onCompleted(Void result) {
                            // The invitation result is not handled.
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // The invitation result is not handled.
                        }
                    });
                    MEPMeetActivity.launchWithInviteAndRecord(MeetRedirectActivity.this, session, isCloudRecordCheck, isRecord);
                    MeetRedirectActivity.this.postFinish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MeetRedirectActivity.this.postFinish();
                }
            });
            this.startTimer3();
        }
    }

    /**
     * Like the instant customer path, but on success it opens the regular meet screen.
     */
    public final void startMeetWithUserIdFromIntent(Intent intent) {
        String topic = intent.getStringExtra("topic");
        String userId = intent.getStringExtra("userid");
        String binderId = intent.getStringExtra("binderId");
        Chat chat = null;
        if (!TextUtils.isEmpty(binderId) && this.chatRepo != null) {
            chat = this.chatRepo.getChatById(binderId);
        }
        if (LiveMeetManager.isMeetInProgress()) {
            MeetRedirectActivity.showMeetAlert(false);
            this.postFinish();
        } else {
            this.meetRepo.startMeetWithTopic(topic, chat, myProfile.getOrgId(), userId, new ApiCallback<MeetSession>() {
                @Override
                public void onCompleted(final MeetSession session) {
                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), session.getMeet().getID());
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
                    AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(session.getMeet().getTopic(), session.getMeet().getID(), "Call ID:" + session.getMeet().getID(), null));
                    MEPMeetActivity.launch(MeetRedirectActivity.this, session);
                    MeetRedirectActivity.this.postFinish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MeetRedirectActivity.this.postFinish();
                }
            });
            this.startTimer3();
        }
    }

    /**
     * Unlike the other start paths, a meet in progress blocks only when its id differs. Example:
     * LiveMeetManager holds "m1" and meetID is "m1", so the alert is skipped and the meet is
     * started by id again. With "m2", the start alert shows and the screen closes.
     * TextUtils.equals treats two nulls as equal.
     */
    public final void startMeetByIdFromIntent(Intent intent) {
        final String meetId = intent.getStringExtra("meetID");
        if (LiveMeetManager.isMeetInProgress() && !TextUtils.equals(LiveMeetManager.getInst().getMeetId(), meetId)) {
            MeetRedirectActivity.showMeetAlert(false);
            this.postFinish();
        } else {
            this.meetRepo.startMeetWithMeetID(meetId, new ApiCallback<MeetSession>() {
                @Override
                public void onCompleted(MeetSession session) {
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);

                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), session.getMeet().getID());
                    MEPMeetActivity.launch(MeetRedirectActivity.this, session);
                    MeetRedirectActivity.this.postFinish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MeetRedirectActivity.this.postFinish();
                }
            });
            this.startTimer3();
        }
    }

    /**
     * Users are given as string ids, and the meet is attached to the binder's chat when binderId
     * resolves.
     */
    public final void startMeetWithUsersFromIntent(Intent intent) {
        String topic = intent.getStringExtra("topic");
        final List userStrings = intent.getStringArrayListExtra("userStringList");
        if (LiveMeetManager.isMeetInProgress()) {
            MeetRedirectActivity.showMeetAlert(false);
            this.postFinish();
        } else {
            String binderId = intent.getStringExtra("binderId");
            Chat chat = null;
            if (!TextUtils.isEmpty(binderId) && this.chatRepo != null) {
                chat = this.chatRepo.getChatById(binderId);
            }

            this.meetRepo.startMeetWithTopic(topic, chat, new ApiCallback<MeetSession>() {
                @Override
                public void onCompleted(final MeetSession session) {

                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), session.getMeet().getID());
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
                    // A null or empty list skips the invite call; otherwise the users are invited
                    // within the current user's org.
                    if (userStrings != null && userStrings.size() > 0) {
                        session.inviteParticipants(myProfile.getOrgId(), userStrings, new ApiCallback<Void>() {
                            @Override
                            public void onCompleted(Void result) {
                                // The invitation result is not handled.
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // The invitation result is not handled.
                            }
                        });
                    }

                    AuditUtil.postLogAudit("CALL_STARTED", AuditUtil.getAuditBody(session.getMeet().getTopic(), session.getMeet().getID(), "Call ID:" + session.getMeet().getID(), null));
                    MEPMeetActivity.launch(MeetRedirectActivity.this, session);
                    MeetRedirectActivity.this.postFinish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MeetRedirectActivity.this.postFinish();
                }
            });
            this.startTimer3();
        }
    }

    /**
     * A missing "meet" extra closes the screen without an alert. A meet already in progress shows
     * the join message (true) instead of the start message.
     */
    public final void joinMeetFromIntent(Intent intent) {
        final Meet meet = intent.getParcelableExtra("meet");
        if (meet == null) {
            this.postFinish();
        } else if (LiveMeetManager.isMeetInProgress()) {
            MeetRedirectActivity.showMeetAlert(true);
            this.postFinish();
        } else {
            this.meetRepo.joinMeet(meet.getID(), new ApiCallback<MeetSession>() {
                @Override
                public void onCompleted(MeetSession session) {
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
                    // Stores the id of the meet from the intent, not the id read from the session.
                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meet.getID());
                    MEPMeetActivity.launch(MeetRedirectActivity.this, session);
                    MeetRedirectActivity.this.postFinish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MeetRedirectActivity.this.postFinish();
                }
            });
            this.startTimer3();
        }
    }

    /**
     * Same flow as joinMeetFromIntent for a bare id: a null id closes the screen, and on success
     * the id that was passed in is stored.
     */
    public void joinMeetById(final String meetId) {
        if (meetId == null) {
            this.postFinish();
        } else if (LiveMeetManager.isMeetInProgress()) {
            MeetRedirectActivity.showMeetAlert(true);
            this.postFinish();
        } else {
            this.meetRepo.joinMeet(meetId, new ApiCallback<MeetSession>() {
                @Override
                public void onCompleted(MeetSession session) {
                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(), meetId);
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), true);
                    MEPMeetActivity.launch(MeetRedirectActivity.this, session);
                    MeetRedirectActivity.this.postFinish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    MeetRedirectActivity.this.postFinish();
                }
            });
            this.startTimer3();
        }
    }

    /**
     * true selects the unable-to-join message, false the unable-to-start message. It uses the
     * context from MEPAppConfig rather than an activity, since every caller finishes this screen
     * right after.
     */
    public static void showMeetAlert(boolean isJoinMeet) {
        Context context = MEPAppConfig.getContext();
        String msg = context.getString(isJoinMeet ? R.string.Msg_Unable_Join_Meet : R.string.Msg_Unable_Start_Meet);
        MXAlertDialog.showAlert(context, msg, null);
    }

    /**
     * Posts the finish to the main-thread handler, so it can be called from any thread. Several
     * callers may each post one.
     */
    public final void postFinish() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                MeetRedirectActivity.this.finish();
            }
        });
    }
}
