/*
 * Shows an ongoing PBX call on top of the meeting UI from AbsMeetFragment, and adjusts status
 * text, controls and timers as the call state changes. onCreate takes the call from the fragment
 * arguments, or else from the session stored in PBXCallManager, and builds a LiveMeetPresenterImpl
 * around that session. handleCallState maps each state to a status message and ends the call from
 * this side in some PSTN or phone cases. It also toggles the calling UI, connected mode, UC
 * controls and the keypad. onMeetStarted (the base handler's message 1004) refreshes the elapsed time and posts a handler
 * message one second later, and onResume posts the same message when the call is already
 * connected.
 */
package com.belrazo.binder.ui.call.uc;

import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.call2.CallSession;
import com.belrazo.call3.CallSessionController;
import com.belrazo.call4.CallState;
import com.belrazo.call4.PeerClientType;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.util.List;

public class PBXCallFragment extends AbsMeetFragment {
    private static final String TAG = "PBXCallFragment";

    // Fragment arguments.
    private Call call;
    private String peerNumber;

    public static PBXCallFragment newInstance() {
        return new PBXCallFragment();
    }

    private Call getCallFromArguments() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getParcelable("call_item");
    }

    private String getPeerNumberFromArguments() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("call_peer_number");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the application delegate is not initialized, the host activity is finished and the
        // rest of setup is skipped. The isFinishing check avoids finishing it twice.
        if (!ApplicationDelegate.isInitialized()) {
            if (!getActivity().isFinishing()) {
                getActivity().finish();
            }
            return;
        }

        // Parse Fragment arguments
        call = getCallFromArguments();
        peerNumber = getPeerNumberFromArguments();
        Log.i(TAG, "onCreate: mCall={}", call);

        CallSession callSession = PBXCallManager.getInstance().getCallSession();
        // If the arguments hold no call, the call is taken from the stored session when that
        // session is a CallSessionController.
        if (call == null && callSession != null && callSession instanceof CallSessionController) {
            call = ((CallSessionController) callSession).getCall();
        }

        // The presenter wraps whatever session PBXCallManager holds; its view is attached later,
        // in onViewCreated.
        presenter = new LiveMeetPresenterImpl(callSession);
        presenter.initialize(null);

        // On first creation, pause screen share if this user is presenting it
        if (savedInstanceState == null && presenter.isPresenter() && presenter.isScreenShareStarted()) {
            presenter.pauseScreenShare(true);
        }
    }

    @Override
    public void handleCallState(CallState status) {
        Log.i(TAG, "updateCallState: state={}", status);
        if (status != null) {
            if (statusText != null) {
                statusText.setVisibility(View.VISIBLE);
            }
            switch (status) {
                case INITIALIZED:
                    break;
                case RINGING:
                    if (statusText != null && isCallOver()) {
                        statusText.setText(R.string.Ringing);
                    }
                    break;
                case DECLINED:
                    if (statusText != null && isCallOver()) {
                        statusText.setText(R.string.Call_busy);
                    }
                    // A declined PSTN call is also ended from this side.
                    if (null != call && call.isPstnCall() && presenter != null) {
                        presenter.endCall();
                    }
                    finish(0, 2000);
                    break;
                case NO_ANSWER:
                    if (statusText != null && isCallOver()) {
                        statusText.setText(R.string.No_Response);
                    }
                    finish(0, 2000);
                    break;
                case FAILED:
                    if (statusText != null) {
                        statusText.setText(R.string.Call_failed);
                    }
                    // For a PSTN or missing call, FAILED shows an alert and hides the status only
                    // when that alert is cancelled. Other calls hide it with the same delay as the
                    // other end states.
                    if (isCallOver()) {
                        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Please_try_again_later), new MXAlertDialog.OnAlertDialogListener() {
                            @Override
                            public void onCancelled() {
                                finish(0, 0);
                            }
                        });
                    } else {
                        finish(0, 2000);
                    }
                    break;
                case ENDED:
                    if (statusText != null) {
                        statusText.setText(R.string.UC_Call_ended);
                    }
                    // For phone call, should explicitly call endCall() after hang up.
                    if (call != null && call.getPeerClientType() == PeerClientType.PHONE && !switchToMeetControlPanel) {
                        if (presenter != null) {
                            presenter.endCall();
                        }
                    }
                    finish(0, 2000);
                    break;
                case CANCELED:
                    if (statusText != null && isCallOver()) {
                        statusText.setText(R.string.UC_Call_canceled);
                    }
                    finish(0, 2000);
                    break;
                default:
                    super.handleCallState(status);
                    break;
            }
        }

        // For PSTN calls, show the calling UI only while ringing.
        if (isCallOver()) {
            if (status == CallState.RINGING) {
                showCallingUi();
            } else {
                hideCallingUi();
            }
        }

        // Any state other than CONNECTED, including null, counts as not connected.
        boolean connected = (status == CallState.CONNECTED);
        super.callEstablished = connected;

        // UC controls need both a UC peer and a connected call; e.g. a connected PSTN peer keeps
        // them hidden.
        boolean ucControlsVisible = call != null && call.getPeerClientType() == PeerClientType.UC;
        ucControlsVisible = ucControlsVisible && connected;
        super.updateCallButtons(ucControlsVisible);

        // for keypad button
        if (keypadButton != null) {
            // The keypad is shown and enabled only while connected, which overrides the visible
            // state set in onViewCreated.
            keypadButton.setVisibility(status == CallState.CONNECTED ? View.VISIBLE : View.GONE);
            keypadButton.setEnabled(connected);
        }
    }

    /**
     * Used in handleCallState to apply PSTN-only behaviour, and that behaviour also covers a null
     * call.
     */
    private boolean isCallOver() {
        // call object is pstn call or call is null because pstn call dismissed.
        return call == null || call.isPstnCall();
    }

    @Override
    public void playTone(int toneType, int count) {
        // Do nothing for PSTN call.
    }

    @Override
    public void stopTone() {
        // Do nothing for PSTN call.
    }

    @Override
    public void callDtmf(String key) {
        // Without a presenter, the DTMF key is dropped.
        if (presenter != null) {
            presenter.sendDtmfCode(key);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<Participant> participants = LiveMeetManager.getInst().getAllParticipants();
        // More than two participants, or not being in a call, hands off to onCallUserExceed.
        // Otherwise meet controls are added only while the container is empty, so recreation does
        // not add them twice.
        if ((participants != null && participants.size() > 2) || !LiveMeetManager.getInst().isInCall()) {
            super.onCallUserExceed();
        } else {
            // Show meet controls and keypad button.
            if (FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.meet_control_container) == null) {
                setupCallView();
                keypadButton.setVisibility(View.VISIBLE);
                keypadButton.setEnabled(true);
            }
        }

        if (presenter != null) {
            // The presenter gets its view only after the view hierarchy exists.
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onMeetStarted() {
        if (call == null) {
            Log.w(TAG, "onMeetStarted: no call object");
            return;
        }

        // Elapsed seconds come from millisecond times; e.g. 125000 ms since meetStartedTime gives
        // 125, which formatElapsedTime shows as 02:05. Until the call is connected with a start
        // time, the status label shows instead of the duration.
        if (meetStartedTime > 0 && call.getCallStatus() == CallState.CONNECTED) {
            if (durationText != null) {
                long duration = (System.currentTimeMillis() - meetStartedTime) / 1000;
                durationText.setText(DateUtils.formatElapsedTime(duration));
                durationText.setVisibility(View.VISIBLE);
            }
            if (statusText != null) {
                statusText.setVisibility(View.GONE);
            }
        } else {
            if (durationText != null) {
                durationText.setVisibility(View.GONE);
            }
            if (statusText != null) {
                statusText.setVisibility(View.VISIBLE);
            }
        }

        // The method reschedules itself one second later on every run, whatever the state, as long
        // as a handler exists.
        if (handler != null) {
            Message message = handler.obtainMessage(1004, 1004, 0);
            handler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    public void onResume() {
        // On return to a connected call, this restores the start time from the call and restarts
        // the one-second refresh.
        if (handler != null && call != null && call.getCallStatus() == CallState.CONNECTED) {
            meetStartedTime = call.getStartTime();
            Message message = handler.obtainMessage(1004, 1004, 0);
            handler.sendMessageDelayed(message, 1000);
        }
        super.onResume();
    }
}
