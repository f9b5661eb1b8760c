/*
 * Hosts a live meet for a MeetSession passed in the launching Intent. onCreate checks the extras
 * and the SDK client delegate. It then builds a MeetSessionController, configured from intent
 * flags and preference flags, and attaches the controller's meet fragment on the next handler
 * turn. While the meet is shown, the user's availability is set to Busy and the earlier status and
 * remark are saved in preferences; restoreUserStatus writes them back when the meet-ended event
 * fires. Controller action listeners and session event listeners route invite, minimize, end/leave
 * and media-state changes to audit logging, the contact picker (request code 514) and finish().
 * The end paths clean up meetSession and set it to null, so code that runs after them must allow
 * for a null session.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.model.MeetParticipant;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMeetInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.UserStatusUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;
import com.belrazo.binder.ui.util.StringUtils;

/**
 * Represent the Meet activity.
 */
public class MEPMeetActivity extends BaseActivity {

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity. It
     * defers finish() and the fragment transaction until the current callback has returned.
     */
    private final Handler handler = new Handler();
    private boolean initialized = false;
    private MeetSession meetSession;
    /**
     * Read from "key_customer_instant" and passed back unchanged when the switch-to-normal-view
     * action relaunches this activity.
     */
    private boolean customerInstant;
    private MeetSessionController meetSessionController;
    private MyProfile myProfile;
    private ChatClientDelegate clientDelegate;
    private MeetRepo meetRepo;
    /**
     * Starts as the unique ids of the meet's members and is refilled from live participants before
     * each invite. The invite listener casts it to ArrayList, so it must stay an ArrayList.
     */
    List<String> memberIds;
    /**
     * Holds the application context, not the activity, so it can be kept in the meet-ended
     * listener without holding the activity.
     */
    private Context context;
    /**
     * Reads the current user in showMeetFragment and receives the Busy status and the restored
     * status.
     */
    private UserManager userStatusStore;

    /**
     * Stores the two flags under "invitee" and "record". configureMeetSession reads them, passing
     * "record" to setAutoRecordingEnabled and combining "invitee" with a preference flag.
     */
    public static void launchWithInviteAndRecord(Context context, MeetSession meetSession, boolean bEnableInvite, boolean bPauseRecord) {
        Intent intent = new Intent(context, MEPMeetActivity.class).putExtra("action", "show");
        intent.putExtra("invitee", bEnableInvite);
        intent.putExtra("record", bPauseRecord);
        // onCreate reads the session back with getParcelableExtra("value"). If this extra is
        // missing, the activity finishes without showing anything.
        intent.putExtra("value", meetSession);
        context.startActivity(intent);
    }

    /**
     * Sets no "invitee" or "record" extras, so both default to true in configureMeetSession.
     */
    public static void launch(Context context, final MeetSession meetSession) {
        launchCustomerInstant(context, meetSession, false);
    }
    /**
     * Launch the activity
     */
    public static void launchCustomerInstant(Context context, final MeetSession meetSession, boolean isCustomerInstant) {
        Intent intent = new Intent(context, MEPMeetActivity.class).putExtra("action", "show");
        // Carried into the relaunch from the switch-to-normal-view action, so the mode survives
        // that round trip.
        intent.putExtra("key_customer_instant", isCustomerInstant);
        intent.putExtra("value", meetSession);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the extras are checked first, then the client delegate. memberIds is
        // loaded before the listeners that use it are registered. The controller is configured
        // before showMeetFragment asks it for the fragment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mep_activity_meet);

        context = this.getApplicationContext();
        Intent intent = getIntent();
        if (intent == null) {
            // Each early exit posts finish() rather than calling it, and returns so that no later
            // step touches a null field.
            finishSafely();
            return;
        }

        meetSession = intent.getParcelableExtra("value");
        customerInstant = intent.getBooleanExtra("key_customer_instant", false);
        if (meetSession == null) {
            finishSafely();
            return;
        }

        // Kept for its org id, which onActivityResult passes when inviting the chosen contacts.
        myProfile = ChatClient.getMyProfile();
        userStatusStore = new UserManager();
        clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate == null) {
            finishSafely();
            return;
        }

        // Created here and released only in onDestroy.
        meetRepo = clientDelegate.createMeetRepo();

        // Must run after the null check on meetSession, because it dereferences
        // getMeet().getMembers().
        loadMemberIds();
        configureMeetSession(intent);

        showMeetFragment();
    }

    /**
     * Copies each member's unique id in order, keeping duplicates. For example, members A and B
     * give ["A","B"].
     */
    private void loadMemberIds() {
        memberIds = new ArrayList<>();
        List<User> users = meetSession.getMeet().getMembers();
        for (User user : users) {
            memberIds.add(user.getUniqueId());
        }
    }

    // Finishes the activity from the handler's queue
    private void finishSafely() {
        // Posting lets onCreate return before the activity finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Both extras default to true when absent. Invite is enabled only when the intent flag and the
     * ACL-FUN-44 preference are both true; for example, invitee=true with the preference false
     * turns invite off.
     */
    private void configureMeetSession(Intent intent) {
        boolean invitee = intent.getBooleanExtra("invitee", true);
        boolean record = intent.getBooleanExtra("record", true);
        meetSessionController = clientDelegate.createMeetSessionController(meetSession);
        MeetSessionConfig config = new MeetSessionConfig();
        // VoIP auto-join is always on, and chat, meet link and screen clipping are always off.
        // Only recording, screen share and invite vary.
        config.setAutoJoinVoIPEnabled(true);
        config.setAutoRecordingEnabled(record);
        config.setChatEnabled(false);
        config.setMeetLinkEnabled(false);
        config.setClipMeetScreenEnabled(false);
        // Screen share depends only on the "ACL-FUN-201" preference flag.
        config.setScreenShareEnabled(PreferenceManager.getACLFUNConfig(this, "ACL-FUN-201"));

        config.setInviteParticipantEnabled(invitee && PreferenceManager.getACLFUN44(context));

        meetSessionController.setMeetSessionConfig(config);
        // Relaunching with the current session and the same customerInstant flag brings the meet
        // back into the full activity view.
        meetSessionController.setSwitchToNormalViewActionListener(new ActionListener<Void>() {
            @Override
            public void onAction(View view, Void aVoid) {
                // Switch to normal view
                MEPMeetActivity.launchCustomerInstant(MEPMeetActivity.this, getMeetSession(), isCustomerInstant());

            }
        });

        meetSessionController.setSwitchToFloatingViewActionListener(new ActionListener<Void>() {
            @Override
            public void onAction(View view, Void aVoid) {
                if(getMeetSession()!=null){
                    // Stores the meet id as the temp meet id in preferences before the activity
                    // closes.
                    PreferenceManager.setTempMeetId(MEPAppConfig.getContext(),getMeetSession().getMeet().getID());
                }
                finish();
            }
        });

        meetSessionController.setInviteMemberActionListener(new ActionListener<Void>() {
            @Override
            public void onAction(View view, Void aVoid) {
                // Refreshes the ids from live participants so the picker preselects who is
                // actually in the call. If the participant list is null, the ids loaded at
                // creation are used.
                if(getMeetSession() != null && getMeetSession().getParticipants()!=null) {
                    getMemberIds().clear();
                    List<MeetParticipant> participants = getMeetSession().getParticipants();
                    for (MeetParticipant p : participants) {
                        getMemberIds().add(p.getUniqueId());
                    }
                }
                try{
                    // Customers can be added unless one is already in the call and ACL-FUN-64 is off
                    boolean canAdd = true;
                    // The first employee whose role is "customer" decides the outcome, and the
                    // loop stops there. For example, with ids [a,b] where b is a customer and
                    // ACL-FUN-64 is false, canAdd becomes false. With no customer, it stays true.
                    if(getMemberIds()!=null && getMemberIds().size()>0) {
                        DataManager dm = new DataManager();
                        List<EmployeeModel> employees = dm.fetchEmployeesByIds(getMemberIds(), MEPMeetActivity.this);
                        if (employees != null && employees.size() > 0) {
                            for (EmployeeModel emp : employees) {
                                if (emp != null && StringUtils.isEqual("customer", emp.getRole_name())) {
                                    canAdd = PreferenceManager.getACLFUNConfig(MEPMeetActivity.this, "ACL-FUN-64");
                                    break;
                                }
                            }
                        }
                    }
                    Bundle bundl = new Bundle();
                    bundl.putBoolean("isAvailable", true);
                    // This cast holds only because loadMemberIds created memberIds as an
                    // ArrayList.
                    bundl.putStringArrayList("selectedIds", ((ArrayList)getMemberIds()));
                    bundl.putBoolean("isUpdate",true);
                    bundl.putBoolean("canAddCustomer",canAdd);
                    // Request code 514 must match the check in onActivityResult, or the selection
                    // is ignored.
                    MepNavigator.navigatorToActivityForResult(MEPMeetActivity.this, bundl, "select_contact", 514);

                }catch (Exception ex){
                    // A failure in the employee lookup or in navigation is only logged; the picker
                    // is not opened.
                    ex.printStackTrace();
                }

            }
        });

        meetSessionController.setEndOrLeaveMeetActionListener(new ActionListener<Void>() {
            @Override
            public void onAction(View view, Void aVoid) {
                // When LiveMeetManager reports an active call, the meet ends or is left at once.
                // Otherwise the user is asked to confirm first.
                if(LiveMeetManager.getInst().isInCall()){
                    endOrLeaveMeet();
                } else {
                    showEndOrLeaveDialog();
                }
            }
        });

        // On meet end, this handler clears the joined flag and notifies the interactor if one
        // exists. It audits CALL_ENDED when the host is this user, otherwise CALL_LEFT. It then
        // releases the session, restores the pre-meet status and finishes.
        meetSession.setOnMeetEndedEventListener(new EventListener<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                try{
                    PreferenceManager.setIsCalMeetJoin(MEPMeetActivity.this.getContext(), false);
                    if (getMeetSession() != null) {
                        Meet meet = getMeetSession().getMeet();
                        if (meet != null) {
                            if (MEPMeetInteractorTemp.getMepMeetInteractor(MEPMeetActivity.this) != null) {
                                MEPMeetInteractorTemp.getMepMeetInteractor(MEPMeetActivity.this).onCallEnded(meet.getID());
                            }
                            if (meet.getHost().isMyself()) {
                                AuditUtil.postLogAudit("CALL_ENDED", AuditUtil.getAuditBody(meet.getTopic(), meet.getID(), "Call ID:" + meet.getID(), null));
                            } else {
                                AuditUtil.postLogAudit("CALL_LEFT", AuditUtil.getAuditBody(meet.getTopic(), meet.getID(), "Call ID:" + meet.getID(), null));
                            }
                        }
                        // The session is cleaned up and then set to null, so later getMeetSession
                        // checks treat the meet as over.
                        getMeetSession().cleanup();
                        setMeetSession(null);
                    }

                    //update user status
                    restoreUserStatus();
                    finish();
                }catch (Exception ex){
                    // If an earlier step throws, the exception is only logged, and
                    // restoreUserStatus and finish() are skipped.
                    ex.printStackTrace();
                }

            }
        });


        // VoIP audio status
        meetSession.setOnVoIPStateEventListener(new EventListener<MeetSession.VoIPState>() {
            @Override
            public void onEvent(MeetSession.VoIPState voIPState) {
                // Every state other than VoIP_LEFT is audited as AUDIO_JOINED.
                if (getMeetSession() == null) { return; }
                boolean isLeft = (voIPState == MeetSession.VoIPState.VoIP_LEFT);
                AuditUtil.postLogAudit((isLeft ? "AUDIO_LEFT" : "AUDIO_JOINED"), AuditUtil.getAuditBody(getMeetSession().getMeet().getTopic(), getMeetSession().getMeet().getID(), "Call ID:" + getMeetSession().getMeet().getID(), null));
            }
        });

        // Video status
        meetSession.setOnVideoStateEventListener(new EventListener<MeetSession.VideoState>() {
            @Override
            public void onEvent(MeetSession.VideoState videoState) {
                // Every state other than VIDEO_STOPPED is audited as VIDEO_STARTED.
                if (getMeetSession() == null) { return; }
                boolean isLeft = (videoState == MeetSession.VideoState.VIDEO_STOPPED);
                AuditUtil.postLogAudit((isLeft ? "VIDEO_LEFT" : "VIDEO_STARTED"), AuditUtil.getAuditBody(getMeetSession().getMeet().getTopic(), getMeetSession().getMeet().getID(), "Call ID:" + getMeetSession().getMeet().getID(), null));
            }
        });

        meetSession.setOnScreenShareStateEventListener(new EventListener<MeetSession.ScreenShareState>() {
            @Override
            public void onEvent(MeetSession.ScreenShareState screenShareState) {
                // Only the presenter's client posts screen-share audits; other participants, and
                // events arriving after the meet ended and cleared the session, return early. The
                // file-share listener below follows the same rule.
                if(!isPresenter() || getMeetSession() == null){
                    return;
                }
                boolean isLeft = (screenShareState == MeetSession.ScreenShareState.SCREEN_SHARE_STOPPED);
                AuditUtil.postLogAudit((isLeft ? "SCREEN_SHARE_ENDED" : "SCREEN_SHARE_STARTED"), AuditUtil.getAuditBody(getMeetSession().getMeet().getTopic(), getMeetSession().getMeet().getID(), "Call ID:" + getMeetSession().getMeet().getID(), null));
            }
        });

        meetSession.setOnFileShareStateEventListener(new EventListener<MeetSession.FileShareState>() {
            @Override
            public void onEvent(MeetSession.FileShareState fileShareState) {
                if(!isPresenter() || getMeetSession() == null){
                    return;
                }
                boolean isLeft = (fileShareState == MeetSession.FileShareState.FILE_SHARE_STOPPED);
                AuditUtil.postLogAudit((isLeft ? "FILE_SHARE_ENDED" : "FILE_SHARE_STARTED"), AuditUtil.getAuditBody(getMeetSession().getMeet().getTopic(), getMeetSession().getMeet().getID(), "Call ID:" + getMeetSession().getMeet().getID(), null));
            }
        });
    }

    /**
     * This method records the last ring meet id and saves the current status and remark for later
     * restore. It then marks the user Busy, both locally and through UserStatusUpdateService, and
     * finally attaches the meet fragment.
     */
    private void showMeetFragment() {
        Users user = userStatusStore.getUser();
        if (meetSession != null && meetSession.getMeet()!=null) {
            PreferenceManager.setLastRingMeetId(this,meetSession.getMeet().getID());
        }

        // A status that is already Busy is not saved. That way restoreUserStatus gets back the
        // earlier non-Busy status; for example, a saved "Available" is kept rather than
        // overwritten with "Busy".
        if(user!= null && !"Busy".equalsIgnoreCase(user.getAvail_status_name())) {
            PreferenceManager.setUserAvailableStatus(this, user.getAvail_status_name());
            PreferenceManager.setStatusRemark(this, user.getStatus_remarks());
        }
        //usersession to Busy
        userStatusStore.updateUser("Busy", getResources().getString(R.string.ASU_SERV_LBL3));
        Intent in = new Intent(MEPMeetActivity.this, UserStatusUpdateService.class);
        in.putExtra("user_status", "Busy");
        startService(in);
        userStatusStore.updateUser("Busy", MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL3));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment manager restores fragments when the activity is recreated. This
                // check keeps a second meet fragment from being added to meet_frame.
                if (getSupportFragmentManager().findFragmentById(R.id.meet_frame) == null) {
                    Fragment fragment = meetSessionController.createMeetFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.meet_frame, fragment, null);
                    transaction.commit();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the repo and controller and sets them to null. meetSession is released only by
        // the end paths, not here.
        super.onDestroy();
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
        if (meetSessionController != null) {
            meetSessionController.cleanup();
            meetSessionController = null;
        }
    }

    /**
     * The host sees an End button and everyone else sees Leave. The positive and neutral buttons
     * both call endOrLeaveMeet, while Cancel only dismisses. No dialog is shown when there is no
     * session or meet.
     */
    private void showEndOrLeaveDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    endOrLeaveMeet();
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    endOrLeaveMeet();
                }
                dialog.dismiss();
            }
        };
        final Meet meet = (meetSession != null) ? meetSession.getMeet() : null;
        if (meet == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MXAlertDialog);
        if (meet.getHost().isMyself()) {
            String msg = ApplicationDelegate.getString(R.string.Do_you_want_to_end_your_Meet);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.End, listener);
        } else {
            String msg = ApplicationDelegate.getString(R.string.Do_you_want_to_leave_meet_room);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.Leave, listener);
        }
        builder.setNegativeButton(R.string.Cancel, listener);
        // Cancelling with back or an outside touch does nothing, so the meet goes on.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        };
        builder.setOnCancelListener(cancelListener);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Does nothing when the session is already null. On success it clears the joined flag, audits
     * the end or leave, then cleans up the session and sets it to null. On error it shows a toast
     * and finishes.
     */
    private void endOrLeaveMeet() {
        if (meetSession != null) {
            meetSession.endOrLeaveMeet(new ApiCallback<String>() {
                @Override
                public void onCompleted(String s) {
                    PreferenceManager.setIsCalMeetJoin(MEPAppConfig.getContext(), false);
                    if (getMeetSession() != null) {
                        Meet meet = getMeetSession().getMeet();
                        if (meet != null) {
                            if (meet.getHost().isMyself()) {
                                AuditUtil.postLogAudit("CALL_ENDED", AuditUtil.getAuditBody(meet.getTopic(), meet.getID(), "Call ID:" + meet.getID(), null));
                            } else {
                                AuditUtil.postLogAudit("CALL_LEFT", AuditUtil.getAuditBody(meet.getTopic(), meet.getID(), "Call ID:" + meet.getID(), null));
                            }
                        }
                        getMeetSession().cleanup();
                        setMeetSession(null);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Toast.makeText(MEPMeetActivity.this,
                            "Error: " + errorMessage, Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the invite request is handled. The selected contact ids are
        // invited under the user's org id, and the outcome is shown in a toast.
        if (resultCode == RESULT_OK && requestCode == 514) {
            if (data != null && data.hasExtra("selectedContacts")) {
                ArrayList<String> selectedusers = (ArrayList<String>) data.getStringArrayListExtra("selectedContacts");
                if (selectedusers != null) {
                    meetSession.inviteParticipants(myProfile.getOrgId(),
                            selectedusers, new ApiCallback<Void>() {
                                @Override
                                public void onCompleted(Void result) {
                                    Toast.makeText(MEPMeetActivity.this,
                                            "Invite members done.",
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    Toast.makeText(MEPMeetActivity.this,
                                            "Invite members failed.",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Undoes the Busy status set in showMeetFragment. For example, a saved "Available" is mapped
     * to its display string, written to the user store, and sent to UserStatusUpdateService along
     * with the saved remark.
     */
    private void restoreUserStatus() {
        String oldStatus = PreferenceManager.getUserAvailableStatus(this);
        String displayStatus = UserStatusUtil.getUserStatusDisplayString(this, oldStatus);
        userStatusStore.updateUser(oldStatus, displayStatus);
        Intent in = new Intent(MEPMeetActivity.this, UserStatusUpdateService.class);
        in.putExtra("user_status", oldStatus);
        in.putExtra("user_remarks", PreferenceManager.getStatusRemark(this));
        startService(in);
    }

    //get the current presenter state
    private boolean isPresenter() {
        // The presenter state comes from the LiveMeetManager singleton, not from meetSession.
        return LiveMeetManager.getInst().isPresenter();
    }

    private MeetSession getMeetSession() {
        return meetSession;
    }

    private boolean isCustomerInstant() {
        return customerInstant;
    }

    private List<String> getMemberIds() {
        return memberIds;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Called with null by the end paths to mark the session as over; the null checks on
     * getMeetSession rely on this.
     */
    private void setMeetSession(MeetSession meetSession) {
        this.meetSession = meetSession;
    }
}
