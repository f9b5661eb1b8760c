/*
 * Shows a full-screen ringing screen for an incoming call that can appear over the lock screen,
 * loops a ringtone while in the foreground, and lets the user accept or decline. The call arrives
 * as a parcelable intent extra. onCreate records it as the last ringing call in PBXCallManager,
 * cancels its notification, fills in caller name and avatar, and hands the call to an
 * IncomingCallPresenterImpl. Accepting joins through LiveMeetManager and navigates to the call
 * screen. Declining goes through the presenter, whose event subscription reports state changes
 * back through onCallStateChanged, which closes the screen once the call moves past ringing.
 * onDestroy clears the last ringing call, detaches the presenter and releases the player.
 */
package com.belrazo.binder.ui.call.uc;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrazo.call2.CallSession;
import com.belrazo.call4.CallState;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import crypto.WindowFlagUtil;

import mehdi.sakout.fancybuttons.FancyButton;

public class IncomingCallActivity extends MXActivity implements IncomingCallView, View.OnClickListener {
    private static final String TAG = "IncomingCallActivity";
    private FancyButton declineButton;
    private FancyButton acceptButton;
    private TextView callerNameView;
    private TextView statusView;

    private IncomingCallPresenter presenter;
    private Call call;
    private RoundedImageView avatarView;
    private MediaPlayer ringtonePlayer;
    private TextView declineLabelView;

    /**
     * Builds the launch intent, and FLAG_ACTIVITY_NEW_TASK lets it be started from a context that
     * is not an activity. A null call leaves the extra out, so onCreate reads null and skips the
     * caller name, avatar and notification steps.
     */
    public static Intent getStartIntent(Context context, Call call) {
        Intent intent = new Intent(context, Navigator.getActivity(17));
        if (call != null) {
            intent.putExtra("call_item", call);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the ringing screen turn the display on and show over, or dismiss,
        // the keyguard, so the call can be answered on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // A touch outside the window must not finish the activity, because that would close the
        // ringing screen and stop the ringtone.
        setFinishOnTouchOutside((false));

        setContentView(R.layout.activity_call_ringing);
        call = getIntent().getParcelableExtra("call_item");

        // Records which call is on screen; onDestroy resets this to null.
        PBXCallManager.getInstance().setLastRingCall(call);
        // Removes the ring notification for this call, since this screen now presents it.
        cancelRingNotification();

        // The player is only created here. onResume starts it and onPause pauses it, so the
        // ringtone plays only while the screen is in the foreground.
        ringtonePlayer = MediaPlayer.create(this, R.raw.meetcalling);
        ringtonePlayer.setLooping(true);

        callerNameView = findViewById(R.id.tv_caller_name);
        statusView = findViewById(R.id.tv_status);

        declineButton = super.findViewById(R.id.dialpad_floating_action_button);
        declineButton.setOnClickListener(this);
        acceptButton = super.findViewById(R.id.dialpad_floating_action_button2);
        acceptButton.setOnClickListener(this);

        avatarView = findViewById(R.id.iv_avatar);
        declineLabelView = findViewById(R.id.tv_decline);

        if (call != null) {
            String callerName = call.getDisplayName();
            if (!TextUtils.isEmpty(callerName)) {
                callerNameView.setText(callerName);
            } else {
                callerNameView.setText(R.string.Unknown);
            }

            // The default avatar shows first and is replaced only when the asynchronous fetch
            // returns a URL; on error it stays.
            avatarView.setImageResource(R.drawable.user_default_avatar);
            call.fetchPeerAvatar(new ApiCallback<String>() {
                @Override
                public void onCompleted(String mediumAvatarUrl) {
                    Log.i(TAG, "fetchPeerAvatar: completed");
                    MXImageLoader.loadAvatar2x(avatarView, mediumAvatarUrl);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.w(TAG, "fetchPeerAvatar: errorCode={}, errorMsg={}", errorCode, errorMsg);
                }
            });
        }

        // initialize registers the presenter on the event bus, so it must run before onViewCreate.
        // The cleanup call in onDestroy is what unregisters it.
        presenter = new IncomingCallPresenterImpl();
        presenter.initialize(call);
        presenter.onViewCreate(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void dismiss() {
        super.finish();
    }

    /**
     * Called on the main thread for each UPDATE event. Every listed state past ringing, including
     * CONNECTING and CONNECTED, closes this screen. A null state, INITIALIZED and any other state
     * leave it open.
     */
    @Override
    public void onCallStateChanged(CallState callState) {
        Log.i(TAG, "onCallStateChanged: status={}", callState);
        if (callState == null) {
            return;
        }
        switch (callState) {
            case INITIALIZED:
                break;
            case CONNECTING:
            case CONNECTED:
            case DECLINED:
            case FAILED:
            case CANCELED:
            case NO_ANSWER:
            case ENDED:
                super.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The second floating button accepts and the first declines.
        int id = v.getId();
        if (id == R.id.dialpad_floating_action_button2) {
            joinCall();
        } else if (id == R.id.dialpad_floating_action_button) {
            declineCall();
        }
    }

    /**
     * If LiveMeetManager reports an unmet precondition, nothing happens and the screen keeps
     * ringing. On success the session is stored in PBXCallManager before navigating, and
     * PBXCallFragment reads it from there. Both success and error then finish this activity.
     */
    private void joinCall() {
        String errorMsg = LiveMeetManager.getInst().checkMeetPreconditions(null);
        if (errorMsg != null) {
            return;
        }
        LiveMeetManager.getInst().joinPBXCall(call, new ApiCallback<CallSession>() {
            @Override
            public void onCompleted(CallSession callSession) {
                PBXCallManager.getInstance().setCallSession(callSession);
                Navigator.navigateToPBXCall(IncomingCallActivity.this, call, null);
                finishAfterJoin();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                finishAfterJoinError();
            }
        });
    }

    private void finishAfterJoin() {
        finish();
    }

    private void finishAfterJoinError() {
        finish();
    }

    /**
     * Only asks the presenter to reject the call. The screen closes when a DECLINED update
     * arrives, or at once through dismiss if the rejection fails.
     */
    private void declineCall() {
        if (presenter != null) {
            presenter.declineCall();
        }
    }

    /**
     * If the call already reached a terminal state before the activity became visible, the
     * activity closes instead of ringing for a finished call.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (call != null) {
            CallState callStatus = call.getCallStatus();
            Log.i(TAG, "onStart: state={}", callStatus);
            if (null != callStatus && callStatus.isTerminal()) {
                super.finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is kept on only while in the foreground; onPause clears the flag again.
        keepScreenOn();
        // Start the ring tones again if necessary
        if (ringtonePlayer != null && !ringtonePlayer.isPlaying()) {
            ringtonePlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        allowScreenOff();
        if (null != ringtonePlayer && ringtonePlayer.isPlaying()) {
            ringtonePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown, so PBXCallManager no longer holds this call as ringing once the
        // screen is gone.
        PBXCallManager.getInstance().setLastRingCall(null);
        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
        }
        if (null != ringtonePlayer) {
            // release frees the player, and nulling the field keeps onResume and onPause from
            // using a released instance.
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        super.onDestroy();
    }

    private void keepScreenOn() {
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void allowScreenOff() {
        final Window window = getWindow();
        WindowFlagUtil.clearFlags(window, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void cancelRingNotification() {
        if (call != null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is the call sequence narrowed to int, and it must match the id
            // the ring notification was posted with.
            notificationManager.cancel((int) call.getCallSequence());
        }
    }
}
