/*
 * Full-screen incoming-call screen for a meet. onCreate reads the Meet from the "key_meet" extra
 * and fills in the host name, role and avatar. It also schedules a 30-second auto-finish,
 * subscribes to meet status and registers a receiver for "action_meet_end". onResume starts the
 * looping ringtone, vibration and ripple animation, and onPause stops them. The screen closes on
 * accept (handing off to MeetRedirectActivity), on a confirmed decline, on timeout, when the meet
 * ends or is declined, or when the current user appears in the roster.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.MeetStatusInteractor;
import com.belrazo.binder.model.interactor.MeetStatusInteractorImpl;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import crypto.WindowFlagUtil;

import app.platform.ReceiverUtils;

import java.io.File;

import mehdi.sakout.fancybuttons.FancyButton;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.UserManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

public class MEPRingActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = MEPRingActivity.class.getSimpleName();
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the ringing screen while
     * it exists; it holds a strong reference to the activity for that whole time.
     */
    public static Activity currentActivity;

    public RippleBackground rippleBackground;
    public TextView meetTitle;
    public TextView hostName;
    public RoundedImageView avatarView;
    public FancyButton acceptButton;
    public FancyButton declineButton;
    public Context appContext;
    public Meet meet;
    /**
     * Created by subscribeMeetStatus only when a meet was supplied; it stays null on every other
     * path.
     */
    public MeetStatusInteractor statusInteractor = null;
    public UserManager userManager;
    public MediaPlayer mediaPlayer;
    /**
     * Created and registered in onCreate only on the path where a meet was read; onDestroy
     * unregisters it and nulls it.
     */
    public BroadcastReceiver meetEndReceiver;

    public Vibrator vibrator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the ringing screen appear over the lock screen and wake the display;
        // they are added before setContentView so the first frame already uses them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.mep_activity_bankdigital_ringer);
        currentActivity = MEPRingActivity.this;
        appContext = this.getApplicationContext();
        // The ringtone is only created here; onResume starts it and onPause pauses it, so it plays
        // only while this screen is in the foreground, and onDestroy releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.meetcalling);
        mediaPlayer.setLooping(true);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        userManager = new UserManager();
        rippleBackground = (RippleBackground) findViewById(R.id.mep_ripple);

        meetTitle = findViewById(R.id.meet_title);
        hostName = findViewById(R.id.host_name);
        acceptButton = (FancyButton) findViewById(R.id.mc_accept);
        declineButton = (FancyButton) findViewById(R.id.mc_decline);
        if(declineButton!=null){
            ImageView icon=declineButton.getIconImageObject();
            if(icon!=null){
                // LightingColorFilter computes colour times multiply plus add per RGB channel. A
                // multiply of 0x000000 zeroes each channel and an add of 0xFFFFFF raises it to
                // 255, so the decline icon is drawn white with its alpha unchanged.
                icon.getDrawable().setColorFilter(new LightingColorFilter(0xFF000000,0xFFFFFFFF));
            }

        }
        avatarView = (RoundedImageView) findViewById(R.id.iv_avatar_rbi);

        Intent intent = getIntent();
        // Without the extra, or when it cannot be read as a Meet, the screen finishes at once with
        // no listener, timer or receiver set up.
        if (intent != null && intent.hasExtra("key_meet")) {
            meet = intent.getParcelableExtra("key_meet");
            if (meet == null) {
                finish();
                return;
            }
            // Records this meet as the last one rung; a confirmed decline later resets it to an
            // empty string.
            PreferenceManager.setLastRingMeetId(this,meet.getID());
            // First and last names are joined with no separator, so first "A" and last "B" display
            // as "AB".
            hostName.setText(meet.getHost().getFirstName()+meet.getHost().getLastName());
            DataManager dataManager = new DataManager();
            // The role comes from the locally stored employee record matched on the host's unique
            // id. Role "Advisor" shows as "( Advisor )", and with no match the title view is
            // hidden rather than left blank.
            EmployeeModel employeeModel = dataManager.getEmployee(meet.getHost().getUniqueId());
            if (employeeModel!=null){
                meetTitle.setText(String.format("( %s )", employeeModel.getRole_display_name()));
            }else{
                meetTitle.setVisibility(View.GONE);
            }
            // The avatar is fetched asynchronously and the callback receives a local file path,
            // which Picasso loads as a file Uri, crops round and queues at high priority; on error
            // the layout's own image stays.
            meet.getHost().fetchAvatar(new ApiCallback<String>() {
                @Override
                public void onCompleted(String s) {
                    RequestCreator creator = Picasso.get().load(Uri.fromFile(new File(s)));
                    creator.transform(new CircleTransformRound());
                    creator.priority(Picasso.Priority.HIGH);
                    creator.placeholder(R.drawable.user_avatar);
                    creator.error(R.drawable.user_avatar);
                    creator.fit();
                    creator.into(avatarView,null);
                }

                @Override
                public void onError(int i, String s) {

                }
            });
            // Click listeners are attached only after meet is known, which is why onClick can
            // dereference meet without a check.
            declineButton.setOnClickListener(this);
            acceptButton.setOnClickListener(this);
            // Stop ringing after 30 seconds
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MEPRingActivity.this.finish();
                }
            }, 30 * 1000);
            // The receiver is built once; status subscription starts before the broadcast
            // registration.
            if (meetEndReceiver == null) {
                meetEndReceiver = new MEPRingActivity.MeetEndReceiver();
            }
            subscribeMeetStatus();
            IntentFilter filter = new IntentFilter("action_meet_end");
            // From API 33 onward, RECEIVER_NOT_EXPORTED is also passed. Both branches require
            // senders to hold the permission named by the package name plus
            // ".RECEIVER_PERMISSION".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverUtils.registerReceiver(this, meetEndReceiver, filter, getApplication().getPackageName()+".RECEIVER_PERMISSION", null, Context.RECEIVER_NOT_EXPORTED);
            } else {
                ReceiverUtils.registerReceiverSafely(this, meetEndReceiver, filter, getApplication().getPackageName()+".RECEIVER_PERMISSION", null);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Accepted and not-yet-accepted meets get identical treatment: vibration, ripple, the
        // keep-screen-on flag and the ringtone if it is not already playing.
        if(meet!=null){
            if (!meet.isAccepted()) {

                if (AndroidUtils.isVibrateOn(this) && vibrator.hasVibrator()) {
                    // The pattern {0, 1000, 1000} means no delay, vibrate 1 s, then pause 1 s.
                    // Repeat index 0 loops the pattern from its start until vibrator.cancel() in
                    // onPause.
                    long[] pattern = { 0, 1000, 1000};
                    vibrator.vibrate(pattern, 0);
                }
                if (rippleBackground != null) {
                    rippleBackground.startRippleAnimation();
                }
                addKeepScreenFlag();
                // The isPlaying check stops a running player from being started twice; after a
                // pause, start() resumes playback where it stopped.
                if(mediaPlayer!=null&&!mediaPlayer.isPlaying()){
                    mediaPlayer.start();
                }
            }else {
                if (AndroidUtils.isVibrateOn(this) && vibrator.hasVibrator()) {
                    long[] pattern = { 0, 1000, 1000};
                    vibrator.vibrate(pattern, 0);
                }
                if (rippleBackground != null) {
                    rippleBackground.startRippleAnimation();
                }
                addKeepScreenFlag();
                if(mediaPlayer!=null&&!mediaPlayer.isPlaying()){
                    mediaPlayer.start();
                }
            }
        }else {
            ChatClient.getClientDelegate().createMeetRepo().declineMeet(meet.getID(), new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    MEPRingActivity.this.finish();
                }

                @Override
                public void onError(int i, String s) {
                    MEPRingActivity.this.finish();
                }
            });
        }
    }
    /**
     * Back is swallowed so the user must accept, decline or wait for the timeout.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both API-level branches add the same FLAG_KEEP_SCREEN_ON, so the flag is set on every
     * version.
     */
    public final void addKeepScreenFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    /**
     * Passes the window and FLAG_KEEP_SCREEN_ON to WindowFlagUtil.applyFlags; it is called only
     * from onPause.
     */
    public final void keepScreenOn() {
        WindowFlagUtil.applyFlags(getWindow(), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Vibration is cancelled and the ringtone paused on every pause, so nothing rings behind
        // another screen; onResume restarts both if the screen returns.
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        if (rippleBackground != null) {
            rippleBackground.stopRippleAnimation();
        }
        keepScreenOn();
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }



    @Override
    public void onDestroy() {

        super.onDestroy();
        currentActivity = null;
        // The joined flag and session id are cleared on every destroy, whichever way the screen
        // ended.
        PreferenceManager.setIsJoined(appContext,false);
        PreferenceManager.setSessionId(appContext,null);
        // Releasing frees the player, and nulling it makes the null checks in onResume and onPause
        // skip it afterwards.
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if (meetEndReceiver != null) {
            unregisterReceiver(meetEndReceiver);
            meetEndReceiver = null;
        }


    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Accept sets the join flag and starts MeetRedirectActivity for this meet. It then logs a
        // CALL_JOINED audit with the topic, the id and "Call ID:<id>", and finishes without
        // calling declineMeet.
        if (id == R.id.mc_accept) {
            PreferenceManager.setIsjoinMeet(appContext,true);
            MeetRedirectActivity.launchJoinMeet(this, meet);
            PreferenceManager.setLastRingMeetId(this,meet.getID());
            PreferenceManager.setIsJoined(appContext,false);
            AuditUtil.postLogAudit("CALL_JOINED",
                    AuditUtil.getAuditBody(meet.getTopic(),meet.getID(),("Call ID:"+meet.getID()),null));

            finish();

        } else if (id == R.id.mc_decline) {
            // Decline waits for the server. Only on success does it clear the last-rung id, post a
            // CALL_LEFT audit and finish; on error nothing changes and the screen keeps ringing.
            ChatClient.getClientDelegate().createMeetRepo().declineMeet(meet.getID(), new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    PreferenceManager.setLastRingMeetId(MEPRingActivity.this,"");
                    PreferenceManager.setIsJoined(appContext,false);
                    AuditUtil.postLogAudit("CALL_LEFT",
                            AuditUtil.getAuditBody(meet.getTopic(),meet.getID(),("Call ID:"+meet.getID()),null));
                    MEPRingActivity.this.finish();
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }



    }

    /**
     * Subscribes to status events for the meet's binder; the cast requires the Meet to be a
     * MeetImpl. Only three callbacks close the screen: meet ended, user declined, and the current
     * user entering the roster. The others only log.
     */
    public final void subscribeMeetStatus() {
        if (meet == null) {
            return;
        }
        statusInteractor = new MeetStatusInteractorImpl();
        statusInteractor.init(((MeetImpl)meet).getUserBinder(), new MeetStatusInteractor.OnMeetStatusCallback() {
            @Override
            public void onMeetEnded() {
                Log.i(TAG, "onMeetEnded()");
                cleanupAndFinish();
            }

            @Override
            public void onSubscribeMeetFailed(int errorCode, String errorMessage) {
                Log.e(TAG, "onSubscribeMeetFailed(), code={}, message={}",errorCode, errorMessage);
            }

            @Override
            public void onUserDeclined() {
                Log.i(TAG, "onUserDeclined()");
                cleanupAndFinish();
            }

            @Override
            public void onUserNotJoin() {
                Log.i(TAG, "onUserNotJoin()");
            }

            @Override
            public void onUserRosterEnter(SessionRoster roster) {
                Log.i(TAG, "onUserRosterEnter()");
                if (roster != null ) {
                    User user = ChatClient.getMyProfile();
                    // The current user's roster entry is matched by comparing unique ids with the
                    // signed-in profile, so the ring stops once this user is in the meet; other
                    // participants entering leave it ringing.
                    if (user != null && TextUtils.equals(roster.getUniqueId(), user.getUniqueId())) {
                        cleanupAndFinish();
                    }
                }
            }

            @Override
            public void onUserRosterLeft(SessionRoster roster) {
                Log.i(TAG, "onUserRosterLeft()");
            }

        });
        statusInteractor.subscribe();
    }
    /**
     * Cancels this meet's notification before finishing. Only the status callbacks use it, while
     * the timeout and the receiver call finish directly.
     */
    public void cleanupAndFinish() {
        cancelNotification();
        finish();
    }
    /**
     * Inner, non-static class so it can read meet and finish this activity instance.
     */
    public class MeetEndReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with another action or without a Meet extra are ignored.
            if (intent == null || !"action_meet_end".equals(intent.getAction())) {
                return;
            }
            Meet endMeet = intent.getParcelableExtra("key_meet");
            if (endMeet == null) {
                return;
            }
            // Finishes only when the ended meet's id equals this one, so an end broadcast for a
            // different meet leaves this screen ringing.
            if (meet.getID().equals(endMeet.getID())) {
                MEPRingActivity.this.finish();
            }
        }
    }
    /**
     * Returns null when no meet was loaded.
     */
    public String getMeetId() {
        return meet != null ? meet.getID() : null;
    }
    public final void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if(meet!=null){
            try {
                // The notification id is the meet id parsed as an integer, so "12345" cancels
                // notification 12345. A non-numeric id throws NumberFormatException, which is
                // printed, and nothing is cancelled.
                notificationManager.cancel(Integer.valueOf(meet.getID()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
}
