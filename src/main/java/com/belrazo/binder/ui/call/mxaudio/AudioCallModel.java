/*
 * Starts and joins audio calls through LiveMeetManager, with cancellation keyed by the callback's
 * hash code. startCall chooses where the binder id comes from: the config's original binder,
 * nothing for the "Belrazo SDK" user agent, or else a private chat opened first. It then calls
 * startMeet2, which starts an ad hoc or scheduled meet. After audio auto-joins, joinMeetById
 * queries the meet binder and builds a MeetCall that delivers the CallSession. cancelCall records
 * a hash; every later async step checks it through tryCancelCall and leaves the meet instead of
 * reporting success.
 */
package com.belrazo.binder.ui.call.mxaudio;

import android.util.SparseBooleanArray;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.call2.CallSession;
import com.belrazo.call3.CallSessionController;
import com.belrazo.call3.MeetCall;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

public class AudioCallModel implements CallModel {

    private static final String TAG = "AudioCallModel";
    /**
     * Maps apiCallback.hashCode() to true once cancelCall has run with that hash. An entry is
     * consumed when an async step sees it, so callers must pass the hash of the same callback
     * object.
     */
    private SparseBooleanArray canceledCallbacks = new SparseBooleanArray();

    @Override
    public void startCall(UserBinder defaultBinder, User user, final String topic, final CallConfig config, final ApiCallback<CallSession> apiCallback) {
        Log.i(TAG, "startCall() called with: user = {}, apiCallback = {}", user, apiCallback);

        final MxSessionProvider.MxSessionConfig sessionConfig = new MxSessionProvider.MxSessionConfig();

        String sessionTopic = topic;
        // An empty topic is replaced by the _Meet string formatted with the current user's first
        // name.
        if (StringUtils.isEmpty(topic)) {
            sessionTopic = ApplicationDelegate.getString(R.string._Meet, UserNameUtil.getFirstName(MyProfileInteractorImpl.getInstance().getCurrentUser()));
        }
        sessionConfig.topic = sessionTopic;
        sessionConfig.isAudioCall = true;

        Log.i(TAG, "startCall: check existing 1 on 1 binder, user={}", user);
        // Priority order: a binder from the config first, then the SDK user agent with no binder
        // lookup, otherwise a private chat with the peer is opened to get the original binder id.
        if (config != null && config.originalBinder != null) {
            sessionConfig.originalBinderId = config.originalBinder.getBinderId();
            startMeet2(config, sessionConfig, user, defaultBinder, apiCallback);
        } else if (StringUtils.equals("Belrazo SDK", ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            startMeet2(config, sessionConfig, user, defaultBinder, apiCallback);
        } else {
            CallSessionController.openPrivateChat(user, new Interactor.Callback<UserBinder>() {
                @Override
                public void onCompleted(UserBinder binder) {
                    Log.i(TAG, "checkPrivateChatExisting: completed");
                    // No meet exists yet at this point, so cancelling only removes the entry and
                    // does not call leaveOrEndMeet.
                    if (isCallbackCanceled(apiCallback)) {
                        Log.w(TAG, "checkPrivateChatExisting: canceled");
                        removeCanceledCallback(apiCallback);
                        return;
                    }
                    // A null binder still starts the meet, just without originalBinderId.
                    if (binder != null) {
                        sessionConfig.originalBinderId = binder.getBinderId();
                    }
                    startMeet2(config, sessionConfig, user, defaultBinder, apiCallback);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.i(TAG, "checkPrivateChatExisting: error, errorCode={}, message={}", errorCode, errorMsg);
                    // A failure to open the chat is reported and no meet is started.
                    if (apiCallback != null) apiCallback.onError(errorCode, errorMsg);
                }
            });
        }
    }

    /**
     * Registers two callbacks. The start callback only handles cancellation and flags, while the
     * audio auto-join callback moves the flow on to joinMeetById. Nothing is reported to
     * apiCallback on success until that path completes.
     */
    private void startMeet2(CallConfig callConfig, final MxSessionProvider.MxSessionConfig sessionConfig, final User user,
                                         UserBinder defaultBinder2, final ApiCallback<CallSession> apiCallback) {
        LiveMeetManager.OnMeetStartCallback startCallback = new LiveMeetManager.OnMeetStartCallback() {
            @Override
            public void onMeetStarted(String binderId) {
                Log.i(TAG, "onMeetStarted: completed");

                // The return value is ignored here, so a cancelled call still gets its audio and
                // video flags set after leaving.
                tryCancelCall(apiCallback);

                if (callConfig != null) {
                    LiveMeetManager.getInst().setMeetFlags(callConfig.isAudioOn, callConfig.isVideoOn);
                }
            }

            @Override
            public void onMeetStartFailed(int errCode, String errMsg) {
                Log.e(TAG, "onMeetStartFailed: errCode={}, errMsg={}", errCode, errMsg);
                if (apiCallback != null) {
                    apiCallback.onError(errCode, errMsg);
                }
            }
        };

        LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback = new LiveMeetManager.OnAudioAutoJoinCallback() {
            @Override
            public void onAudioAutoJoined() {
                Log.i(TAG, "onAudioAutoJoined: completed");

                // A cancel seen here ends the meet, and apiCallback is never completed.
                if (tryCancelCall(apiCallback)) return;

                joinMeetById(user, LiveMeetManager.getInst().getMeetId(), apiCallback);
            }

            @Override
            public void onAudioAutoJoinFailed(SessionError err) {
                Log.e(TAG, "onAudioAutoJoinFailed: err=", err);
                if (apiCallback != null) {
                    apiCallback.onError(err.getErrorCode(), err.getErrorMessage());
                }
                // After an audio join error the meet is left, so no half-started meet remains.
                LiveMeetManager.getInst().leaveOrEndMeet(null);
            }
        };

        if (sessionConfig != null && callConfig != null) {
            // The recording choice is copied into the session config only when both configs exist.
            sessionConfig.autoRecordEnabled = callConfig.isRecordOn;
        }
        // With no default binder an ad hoc meet is started; otherwise the scheduled meet runs on
        // that binder.
        if (defaultBinder2 == null) {
            LiveMeetManager.getInst().startMeet(sessionConfig, null, false, startCallback, audioAutoJoinCallback);
        } else {
            LiveMeetManager.getInst().startScheduledMeet(defaultBinder2, sessionConfig, startCallback, audioAutoJoinCallback);
        }
    }

    /**
     * A null callback never counts as cancelled. SparseBooleanArray.get returns false for a
     * missing key.
     */
    private boolean isCallbackCanceled(ApiCallback apiCallback) {
        return apiCallback != null && canceledCallbacks.get(apiCallback.hashCode());
    }

    /**
     * Consumes the cancel entry while leaving the meet, so a second check for the same callback
     * returns false.
     */
    private boolean tryCancelCall(ApiCallback apiCallback) {
        if (isCallbackCanceled(apiCallback)) {
            LiveMeetManager.getInst().leaveOrEndMeet(null);
            Log.i(TAG, "tryCancelCall: cancel -> apiCallback={}", apiCallback);
            removeCanceledCallback(apiCallback);
            return true;
        }
        return false;
    }

    private void removeCanceledCallback(ApiCallback apiCallback) {
        if (apiCallback != null) {
            Log.i(TAG, "removeCanceledCallback: apiCallback={}", apiCallback);
            canceledCallbacks.delete(apiCallback.hashCode());
        }
    }

    @Override
    public void cancelCall(int callbackHash) {
        if (LiveMeetManager.isMeetInProgress()) {
            Log.i(TAG, "cancelCall: meet existing, end directly!");
            LiveMeetManager.getInst().leaveOrEndMeet(null);
        }
        Log.i(TAG, "cancelCall: callbackHash={}", callbackHash);
        canceledCallbacks.put(callbackHash, true);
    }

    @Override
    public void rejectCall(Meet meet, ApiCallback<Void> apiCallback) {

    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static forwarders give other classes access to the private cancel and start helpers of
     * a given instance.
     */
    public static void removeCanceledCallbackFor(AudioCallModel audioCallModel, ApiCallback apiCallback) {
        audioCallModel.removeCanceledCallback(apiCallback);
    }

    public static boolean isCallbackCanceledFor(AudioCallModel audioCallModel, ApiCallback apiCallback) {
        return audioCallModel.isCallbackCanceled(apiCallback);
    }

    public static boolean tryCancelCallFor(AudioCallModel audioCallModel, ApiCallback apiCallback) {
        return audioCallModel.tryCancelCall(apiCallback);
    }

    public static void startMeetWithConfig(AudioCallModel audioCallModel, CallModel.CallConfig callConfig, MxSessionProvider.MxSessionConfig sessionConfig, User user, UserBinder binder, ApiCallback apiCallback) {
        audioCallModel.startMeet2(callConfig, sessionConfig, user, binder, apiCallback);
    }

    public static void joinMeetByIdFor(AudioCallModel audioCallModel, User user, String meetId, ApiCallback apiCallback) {
        audioCallModel.joinMeetById(user, meetId, apiCallback);
    }

    @Override
    public void joinCall(final Meet meet2, final ApiCallback<CallSession> apiCallback) {
        LiveMeetManager.OnMeetJoinCallback joinCallback = new LiveMeetManager.OnMeetJoinCallback() {
            @Override
            public void onMeetJoined(String binderId) {
                Log.i(TAG, "joinCall() success.");

                tryCancelCall(apiCallback);
            }

            @Override
            public void onMeetJoinFailed(int errCode, String errMsg) {
                Log.e(TAG,"joinCall: errCode={}, errMsg={}", errCode, errMsg);
                if (apiCallback != null) {
                    apiCallback.onError(errCode, errMsg);
                }
            }

            @Override
            public void onPersonalRoomJoined(LiveMeetManager.MeetRoomInfo meetRoomInfo) {
                // Do nothing
            }
        };

        LiveMeetManager.OnAudioAutoJoinCallback callback = new LiveMeetManager.OnAudioAutoJoinCallback() {
            @Override
            public void onAudioAutoJoined() {
                Log.i(TAG, "onAudioAutoJoined");

                if (tryCancelCall(apiCallback)) return;

                // The cast needs meet2 to be a MeetImpl to reach its UserBinder.
                MeetSessionImpl meetSession = new MeetSessionImpl(((MeetImpl)meet2).getUserBinder());
                MeetCall meetCall = new MeetCall(null, meet2, meetSession);
                apiCallback.onCompleted(meetCall);
            }

            @Override
            public void onAudioAutoJoinFailed(SessionError err) {
                Log.e(TAG, "onAudioAutoJoinFailed: err", err);
                if (apiCallback != null) {
                    apiCallback.onError(err.getErrorCode(), err.getErrorMessage());
                }
                LiveMeetManager.getInst().leaveOrEndMeet(null);
            }
        };

        LiveMeetManager.getInst().joinMeet(meet2.getID(), false, joinCallback, callback);
    }

    private void joinMeetById(final User user, String meetId, final ApiCallback<CallSession> apiCallback) {
        // Looks up the meet's binder, then wraps it in MeetImpl and MeetSessionImpl. The MeetCall
        // constructor reports the built session, or an error, through the inner callback, which
        // forwards it to apiCallback.
        InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder binder) {
                Log.i(TAG, "queryMeet: success.");
                if (tryCancelCall(apiCallback)) return;
                Meet meet = new MeetImpl(binder);
                MeetSessionImpl meetSession = new MeetSessionImpl(binder);
                new MeetCall(user, meet, meetSession, new Interactor.Callback<CallSession>() {
                    @Override
                    public void onCompleted(CallSession callSession) {
                        apiCallback.onCompleted(callSession);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.i(TAG, "create Audio Call Session: error with errorCode = {}, errorMessage = {}.", errorCode, errorMsg);
                        apiCallback.onError(errorCode, errorMsg);
                    }
                });
                Log.d(TAG, "create callsession: success.");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.i(TAG, "queryMeet: error with errorCode = {}, errorMessage = {}.", errorCode, errorMsg);
                apiCallback.onError(errorCode, errorMsg);
                // The error is reported before leaving the meet that was already started.
                LiveMeetManager.getInst().leaveOrEndMeet(null);
            }
        });
    }
}
