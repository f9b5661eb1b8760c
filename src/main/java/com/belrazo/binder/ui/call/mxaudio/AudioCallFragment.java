/*
 * Drives the on-screen state of a one-on-one audio call inside a meet fragment. onCreate reads the
 * current CallSession from the MXAudioCallManager singleton, keeps its meet and peer user, and
 * builds the presenter. handleCallState maps each CallState to a status label and, for end
 * states, schedules the fragment to close. onMeetStarted (the base handler's message 1004) shows elapsed time only while the live
 * session is CONNECTED, and it reschedules itself through handler message 1004 every second.
 * onResume loads the start time from LiveMeetManager and begins that timer loop. onViewCreated
 * either reports too many participants or adds the meet controls once.
 */
package com.belrazo.binder.ui.call.mxaudio;

import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.call2.CallSession;
import com.belrazo.call4.CallState;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

import java.util.List;

public class AudioCallFragment extends AbsMeetFragment {
    private static final String TAG6 = "AudioCallFragment";

    /**
     * Set in onCreate from the current CallSession and left null when there is none. It decides
     * whether this user is the host, and whether onResume starts the timer.
     */
    private Meet meet = null;

    /**
     * Static wrapper so the anonymous alert listener can close this fragment through
     * finish(resultCode, delay).
     */
    public static void closeAfterDelay(final AudioCallFragment fragment, final int exitCode, long delay) {
        fragment.finish(exitCode, delay);
    }

    public static AudioCallFragment newInstance() {
        AudioCallFragment fragment = new AudioCallFragment();

        return fragment;
    }

    /**
     * Fallback peer user taken from the "call_peer_user" argument. Returns null when the fragment
     * has no arguments.
     */
    private User getPeerUser() {
        final Bundle bundle = getArguments();
        if (bundle == null) return null;
        return bundle.getParcelable("call_peer_user");
    }

    @Override
    public void handleCallState(CallState state) {
        Log.i(TAG6, "updateCallState: state={}", state);

        if (getActivity() == null) return;
        if (!isCallViewAttached()) return;

        boolean isHost = false;
        if (meet != null) {
            User host = meet.getHost();
            isHost = host != null && host.isMyself();
        }

        if (state != null) {
            if (statusText != null) {
                statusText.setVisibility(View.VISIBLE);
            }

            switch (state) {
                case INITIALIZED:
                    break;
                case DECLINED:
                    // Zeroing the start time makes onMeetStarted hide the duration, because it only
                    // formats time while meetStartedTime > 0.
                    meetStartedTime = 0L;
                    if (statusText != null) {
                        statusText.setText(R.string.Call_declined);
                    }
                    finish(0, 2000);
                    break;
                case FAILED:
                    if (statusText != null) {
                        statusText.setText(R.string.Call_failed);
                    }
                    // Only the host gets an alert, and the fragment closes with no delay once the
                    // alert is cancelled. Other users see the label for 2000 ms before closing.
                    if (isHost) {
                        MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                                ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Please_try_again_later), new MXAlertDialog.OnAlertDialogListener() {
                                    @Override
                                    public void onCancelled() {
                                        closeAfterDelay(AudioCallFragment.this, 0, 0);
                                    }
                                });
                    } else {
                        finish(0, 2000);
                    }
                    break;
                case CANCELED:
                    if (statusText != null) {
                        statusText.setText(R.string.UC_Call_canceled);
                    }

                    finish(0, 2000);
                    break;
                case NO_ANSWER:
                    if (statusText != null) {
                        statusText.setText(R.string.No_Response);
                    }
                    finish(0, 2000);
                    break;
                case ENDED:
                    meetStartedTime = 0L;
                    if (statusText != null) {
                        statusText.setText(R.string.UC_Call_ended);
                    }
                    finish(0, 2000);
                    break;
                default:
                    super.handleCallState(state);
                    break;
            }
        }

        // Computed for every state, including null, so any state other than CONNECTED hides the
        // call controls.
        boolean callConnected = (state == CallState.CONNECTED);
        callEstablished = callConnected;
        if (isHost) {
            if (state == null) {
                statusText.setText(R.string.Calling_);
                showCallingUi();
            }

            if (callConnected) {
                // Only the host starts the duration timer here.
                onMeetStarted();
            }
        }

        updateCallButtons(callConnected);
    }

    /**
     * Reads the live session from the singleton instead of the last state passed in, so the timer
     * stops as soon as the session leaves CONNECTED.
     */
    private boolean isCallConnected() {
        CallSession callSession = MXAudioCallManager.getInstance().getCallSession();
        return callSession != null && callSession.getCallState() == CallState.CONNECTED;
    }

    @Override
    public void onMeetStarted() {
        TextView tv;
        if (isCallViewAttached()) {
            if (meetStartedTime > 0 && isCallConnected()) {
                durationText.setText(DateUtils.formatElapsedTime((System.currentTimeMillis() - meetStartedTime) / 1000L));
                durationText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
            } else {
                durationText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
            }
        }  else {
            if (meetInfoTime != null) {
                tv = meetInfoTime;
                if (meetStartedTime > 0 && isCallConnected()) {
                    tv.setText(DateUtils.formatElapsedTime((System.currentTimeMillis() - meetStartedTime) / 1000L));
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        }
        // always update the timer
        if (handler != null) {
            // Posts message 1004 with a one-second delay on every call, whatever the call state,
            // as long as a handler exists.
            Message timerMessage = handler.obtainMessage(1004, 1004, 0);
            handler.sendMessageDelayed(timerMessage, 1000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before a presenter is built when the application is not initialized; onViewCreated
        // checks presenter for null for this reason.
        if (!ApplicationDelegate.isInitialized()) return;

        MXAudioCallManager callManager = MXAudioCallManager.getInstance();
        CallSession callSession = callManager.getCallSession();
        if (callSession != null) {
            meet = callSession.getMeet();
            // Prefers the session's other user and falls back to the fragment argument.
            currentUser = callSession.getOtherUser();
            if (currentUser == null) {
                currentUser = getPeerUser();
            }
        }

        // The presenter is created even when callSession is null.
        presenter = new LiveMeetPresenterImpl(callSession);
        presenter.initialize(null);

        // Runs only on first creation, not on recreation: if this user is presenting a screen
        // share, it is paused.
        if (savedInstanceState == null) {
            if ((presenter.isPresenter())
                    && (presenter.isScreenShareStarted())) {
                presenter.pauseScreenShare(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (handler != null && meet != null) {
            // The start time is loaded before the first tick so the duration is right when the
            // view returns.
            meetStartedTime = LiveMeetManager.getInst().getMeetStartedTimestamp();
            Message timerMessage = handler.obtainMessage(1004, 1004, 0);
            handler.sendMessageDelayed(timerMessage, 1000);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Participant> participants = LiveMeetManager.getInst().getAllParticipants();
        // More than two participants, or no active call, goes to onCallUserExceed and skips adding
        // controls.
        if ((participants != null && participants.size() > 2) || !LiveMeetManager.getInst().isInCall()) {
            // Over 2 users in audio/video call.
            onCallUserExceed();
        } else {
            // Looks in the retained child manager so recreation does not add a second control
            // fragment.
            if (FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.meet_control_container) == null) {
                setupCallView();
            }
        }
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }
}
