/*
 * Connects a live session to the audio conference engine. Join, leave, mute and DTMF calls go to a
 * shared AudioController. Its status, roster, speaker, quality and error notifications are turned
 * into session participants and passed to the registered listeners. initWith must run first,
 * because every server property lookup and roster update uses the binder SDK and session
 * interactor it stores, and it also subscribes to host and conference events. mComponentValid
 * turns true only when the controller reports Joined, and most calls fail early until then. The
 * self mute state is kept in mMyAudioStatus so that a reconnected session can rejoin with the same
 * mute setting.
 */
package com.belrazo.meetsdk.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrazo.audio.AudioConfig;
import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.audio.AudioRoster;
import com.belrazo.audio.AudioRosterNetwork;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.util.ErrorConverter;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.mxtp.EdgeServerInfo;
import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtp.TPConfig;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two roles meet in this class: the MxComponent lifecycle (initWith, cleanup and the session
 * reconnect hooks) and the MxVoipProvider API that the host calls. Both read and write the same
 * fields.
 */
public class AudioProviderImpl implements MxVoipProvider, MxComponent {
    private static final String TAG = AudioProviderImpl.class.getSimpleName();

    /**
     * Comes from the static AudioController.getInstance and is released through the static
     * releaseInstance. It is null before the first joinVoip and after cleanupAudio, so the next
     * join builds it again.
     */
    private AudioController mAudioController;
    /**
     * Last known self audio state, where None means not in audio. It is set when a self mute or
     * unmute succeeds, on roster updates that carry our SSRC, and on Left. onSessionReconnected
     * reads it to decide whether to rejoin.
     */
    private Participant.VoipStatus mMyAudioStatus = Participant.VoipStatus.None;
    /**
     * Set to true only in the Joined status notification. Set back to false by cleanup and
     * cleanupAudio. Mute, DTMF and status calls check it before they touch the controller.
     */
    private boolean mComponentValid = false;
    private MxBinderSdk mBinderSdk;
    private LiveSessionInteractor mLiveSessionInteractor;
    private LiveSessionEvents mLiveSessionEvents;
    /**
     * Replaced on every joinVoip call. onSessionReconnected passes it back into joinVoip so that a
     * rejoin reports to the same listener.
     */
    private VoipProvider.OnVoipEventListener mVoipEventListener;
    /**
     * Works once: fireVoipLeft clears it after notifying, so the host must register again to hear
     * a later leave.
     */
    private OnVoipLeftListener mVoipLeftListener;
    private OnVoipRosterEventListener mVoipRosterEventListener;
    /**
     * Built once by initAcEventListener and handed to every AudioController instance this provider
     * creates.
     */
    private AudioController.OnACEventListener mACStreamCallback;
    /**
     * Holds at most one deferred join while the server has not yet published the conference
     * address. onAudioConfStarted runs it, or the 15-second timer drops it.
     */
    private JoinRetry mPendingJoin;
    private Context mContext;


    /**
     * A callback that repeats a joinVoip with the arguments it captured.
     */
    public interface JoinRetry {
        void retry();
    }

    /**
     * The context is only kept here; it is used later when joinVoip first creates the
     * AudioController.
     */
    public AudioProviderImpl(Context context) {
        mContext = context;
    }

    /***************************MxComponent************************************************************************/

    @Override
    public void initWith(MxBinderSdk binderSdk, LiveSessionInteractor sessionInteractor) {
        Log.i(TAG, "initWith sessionInteractor=" + sessionInteractor);
        mBinderSdk = binderSdk;
        mLiveSessionInteractor = sessionInteractor;

        // The events are scoped to this session's binder id, so mLiveSessionInteractor must not be
        // null here.
        mLiveSessionEvents = new LiveSessionEvents(mBinderSdk, mLiveSessionInteractor.getBinderId());
        mLiveSessionEvents.setOnVoiceEventCallback(new LiveSessionEvents.OnVoiceEventListener() {
            @Override
            public void onAudioMutedByHost() {
                Log.i(TAG, "onAudioMutedByHost audio muted by host!");
                postLogToServer("onAudioMutedByHost");
                // The callback is null, so the result of a host-forced mute is only logged. If
                // audio is not yet joined, muteSelf returns after logging.
                muteSelf(null);
            }

            @Override
            public void onAudioUnmutedByHost() {
                Log.i(TAG, "onAudioMutedByHost audio unmuted by host!");
                unmuteSelf(null);
            }

            @Override
            public void onAudioConfUpdated() {
                postLogToServer("onAudioConfUpdated: audio server failed-over");
                // With a null callback, quitVoip leaves and then runs cleanup() itself whether the
                // leave succeeds or fails. After a failover the provider therefore has to be
                // initialised and joined again.
                quitVoip(null);
            }

            @Override
            public void onAudioConfEnded() {
                Log.w(TAG, "onAudioConfEnded");
                postLogToServer("onAudioConfEnded");
                // Only notifies the one-shot left listener. The controller and the self status
                // stay as they are.
                fireVoipLeft();
            }

            @Override
            public void onAudioConfStarted() {
                postLogToServer("onAudioConfStarted");
                // Runs the deferred join and then forgets it. Clearing it also turns the pending
                // timeout into a no-op, because the timer only fails the call while mPendingJoin
                // is still set.
                if (mPendingJoin != null) {
                    mPendingJoin.retry();
                    mPendingJoin = null;
                }
            }
        });
        // Subscribing comes last, after the callback object is in place.
        mLiveSessionEvents.subscribeEvents();
    }

    @Override
    public boolean isComponentValid() {
        return mComponentValid;
    }

    @Override
    public void cleanup() {
        Log.i(TAG, "cleanup");
        postLogToServer("cleanup Audio Controller");
        // Cleared before teardown, so calls made while the controller is being released take their
        // invalid-component path.
        mComponentValid = false;
        // Must run before mLiveSessionInteractor is nulled below, because cleanupAudio uses it to
        // reset the self roster status.
        cleanupAudio();
        if (mLiveSessionEvents != null) {
            mLiveSessionEvents.cleanup();
            mLiveSessionEvents = null;
        }
        // A reset to None also stops onSessionReconnected from rejoining after cleanup.
        mMyAudioStatus = Participant.VoipStatus.None;
        mLiveSessionInteractor = null;
        mBinderSdk = null;
    }

    /**
     * Releases the audio controller and clears the audio status of my roster.
     */
    private void cleanupAudio() {
        postLogToServer("cleanupAudio mAudioController=" + mAudioController);
        if (mAudioController != null) {
            //should cleanup the Audio Controller
            Log.w(TAG, "cleanupAudio");
            // Releases the shared instance through the static call. The field is then nulled, so
            // the next joinVoip calls getInstance again.
            AudioController.releaseInstance();
            mAudioController = null;
            mComponentValid = false;
        }
        // Clears the audio status on this user's own roster entry so the session no longer shows
        // them in audio.
        if (mLiveSessionInteractor != null) {
            Log.d(TAG, "cleanupAudio updateAudioComponentStatus to null");
            ((SessionRoster) mLiveSessionInteractor.getMyRoster())
                    .updateAudioComponentStatus(null);
        }
    }


    /**************************APIs************************************************************************************/

    @Override
    public void joinVoip(VoipConfig cfg, VoipProvider.OnVoipEventListener listener, final ApiCallback<Void> callback) {
        Log.i(TAG, "joinVoip cfg=" + cfg + " callback=" + callback);
        postLogToServer("joinVoip cfg=" + cfg.toString());
        // The server has not published the conference address yet, so the join is parked instead
        // of failing at once.
        if (isServerInfoNotReady()) {
            postLogToServer("joinVoip Server Information isn't ready, set a timer!");
            // Every deferred call posts its own 15-second timer on the main looper. Whichever
            // timer fires while a join is still pending fails that join's callback.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    postLogToServer("joinVoip timeout to get Server information");
                    // Does nothing if onAudioConfStarted has already run and cleared the pending
                    // join. In that case the join continues through its normal path.
                    if (mPendingJoin != null) {
                        if (callback != null) {
                            callback.onFailed(SessionErrorImp.getError(1025));
                        }
                        mPendingJoin = null;
                    }
                }
            },15 * 1000);

            // Only the first deferred request is kept. If a second call arrives while one is
            // pending, its cfg, listener and callback are dropped, but it still posts a timer that
            // may fail the first request's callback early.
            if (mPendingJoin == null) {
                mPendingJoin = new JoinRetry() {
                    @Override
                    public void retry() {
                        joinVoip(cfg, listener, callback);
                    }
                };
            }
            return;
        }
        // Reads the conference properties now that isServerInfoNotReady has confirmed at least one
        // server field is set.
        final AudioConfig audioConfig = buildAudioConfig();
        mVoipEventListener = listener;
        // Copies the caller's mute choice into the engine config, so the join starts muted or
        // unmuted without a separate call afterwards.
        audioConfig.bJoinMuted = cfg.isMuted;
        // The controller is created lazily on the first join, or on the first join after
        // cleanupAudio released it.
        if (mAudioController == null) {
            postLogToServer("joinVoip initialize AudioController");
            initAudioController();
        }

        // mComponentValid is not set here. It turns true only when the status listener reports
        // Joined, so mute calls made between this success and Joined still fail as invalid.
        mAudioController.joinAudio(audioConfig, buildNetworkProxy(), new AudioController.ApiCallback() {
            @Override
            public void onFailed(AudioErrorCode code) {
                postLogToServer("joinVoip failed with errorCode=" + code);
                if (callback != null) {
                    // Turns the engine's numeric code into a SessionError tagged with the Audio
                    // component.
                    SessionError error = ErrorConverter.convert(MxSession.ComponentType.Audio, 0, code.getValue());
                    callback.onFailed(error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }
        });

    }

    /**
     * Copies every field of the globally configured proxy into a new NetworkProxy. It returns null
     * when no proxy is configured or its host string is empty, and joinAudio then receives null.
     */
    private NetworkProxy buildNetworkProxy() {
        NetworkProxy proxy = null;
        if (MXProxyInfoUtil.getInstance().getProxy() != null && !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            proxy = new NetworkProxy();
            proxy.proxy = MXProxyInfoUtil.getInstance().getProxy().proxy;
            proxy.port = MXProxyInfoUtil.getInstance().getProxy().port;
            proxy.authorization = MXProxyInfoUtil.getInstance().getProxy().authorization;
            proxy.name = MXProxyInfoUtil.getInstance().getProxy().name;
            proxy.pass = MXProxyInfoUtil.getInstance().getProxy().pass;
            proxy.httpEnabled = MXProxyInfoUtil.getInstance().getProxy().httpEnabled;
            proxy.httpsEnabled = MXProxyInfoUtil.getInstance().getProxy().httpsEnabled;
            proxy.socket5Enabled = MXProxyInfoUtil.getInstance().getProxy().socket5Enabled;

        }
        return proxy;
    }

    /**
     * Returns true only when both the address and the server URL are empty; either one alone is
     * enough to go ahead. For example, an empty address with a set URL gives false, and the join
     * proceeds.
     */
    private boolean isServerInfoNotReady() {
        String serverAddress = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_address");
        String serverUrl = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_server_url");
        postLogToServer("serverInfoNotReady(): serverAddress is " + serverAddress + ", serverUrl=" + serverUrl);
        Log.i(TAG, "serverInfoNotReady(): serverAddress={}, serverUrl={}", serverAddress, serverUrl);
        return TextUtils.isEmpty(serverAddress) && TextUtils.isEmpty(serverUrl);
    }

    @Override
    public void quitVoip(final ApiCallback<Void> callback) {
        Log.i(TAG, "quitVoip mAudioController=" + mAudioController);
        postLogToServer("quitVoip mAudioController=" + mAudioController);
        // Only logs. The leave is still attempted whenever a controller exists.
        if (!mComponentValid) {
            Log.w(TAG, "quitVoip failed because of invalid component");
        }
        // With no controller, nothing is sent and the callback is never called.
        if (mAudioController != null) {
            mAudioController.leaveAudio(new AudioController.ApiCallback() {
                @Override
                public void onFailed(AudioErrorCode code) {
                    postLogToServer("quitVoip failed with errorCode=" + code);
                    // Failure and success are handled the same way: the left listener fires and
                    // the callback completes. A failed leave still counts as left.
                    fireVoipLeft();
                    if (callback != null) {
                        callback.onCompleted(null);
                    } else {
                        // With no callback, the provider tears itself down. With a callback,
                        // teardown is left to the caller.
                        cleanup();
                    }
                }

                @Override
                public void onSuccess() {
                    postLogToServer("quitVoip successfully");
                    fireVoipLeft();
                    if (callback != null) {
                        callback.onCompleted(null);
                    } else {
                        cleanup();
                    }
                }
            });
        }
    }

    @Override
    public Participant.VoipStatus getAudioStatusBySSRC(long ssrc) {
        postLogToServer("getAudioStatusBySSRC ssrc=" + ssrc + " mAudioController=" + mAudioController);
        // Reports None for every SSRC until the component has joined.
        if (mAudioController == null || !isComponentValid()) return Participant.VoipStatus.None;
        AudioController.AudioStatus status = mAudioController.getAudioStatusBySSRC(ssrc);
        // Maps the engine's three states onto participant states. Any other value also falls back
        // to None.
        switch (status) {
            case NotJoin:
                return Participant.VoipStatus.None;
            case Muted:
                return Participant.VoipStatus.Mute;
            case Unmuted:
                return Participant.VoipStatus.Unmute;
            default:
                return Participant.VoipStatus.None;
        }
    }

    @Override
    public Long getSelfSSRC() {
        if (mAudioController != null) {
            return mAudioController.getSSRC();
        }
        // 0 means there is no controller, so there is no SSRC either.
        return 0L;
    }

    @Override
    public boolean isMuted() {
        if (!mComponentValid) {
            Log.e(TAG, "isMuted failed because of invalid component");
            // While not joined, the answer is "muted".
            return true;
        }
        if (mAudioController == null) {
            return false;
        }
        return mAudioController.isMuted();
    }

    @Override
    public void muteAll(final ApiCallback<Boolean> callback) {
        postLogToServer("muteAll");
        // Every mute and DTMF entry point reports an invalid component with the same
        // SessionErrorImp code.
        if (!isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            postLogToServer("muteAll component is invalid");
            return;
        }
        mAudioController.muteAll(new AudioController.ApiCallback() {
            @Override
            public void onFailed(AudioErrorCode code) {
                postLogToServer("muteAll failed with errorCode=" + code);
                if (callback != null) {
                    // Engine failures reach the caller with a null error, so the engine code
                    // appears only in the server log.
                    callback.onFailed(null);
                }
            }

            @Override
            public void onSuccess() {
                postLogToServer("muteAll onSuccess");
                if (callback != null) {
                    callback.onCompleted(true);
                }
            }
        });
    }

    @Override
    public void mutePeer(String rosterId, final ApiCallback<Boolean> callback) {
        postLogToServer("mutePeer");
        if (!isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            postLogToServer("mutePeer component is invalid");
            return;
        }
        // If no participant matches rosterId, neither the engine nor the callback is called.
        SessionRoster roster = (SessionRoster) mLiveSessionInteractor.getParticipantByRosterId(rosterId);
        if (roster != null) {
            mAudioController.mutePeer(roster.getSsrc(), new AudioController.ApiCallback() {
                @Override
                public void onFailed(AudioErrorCode code) {
                    if (callback != null) {
                        callback.onFailed(null);
                    }
                    postLogToServer("mutePeer failed code=" + code);
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onCompleted(true);
                    }
                }
            });
        }
    }

    @Override
    public void unmutePeer(String rosterId, final ApiCallback<Boolean> callback) {
        postLogToServer("unmutePeer");
        if (!isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            postLogToServer("unmutePeer component is invalid");
            return;
        }
        SessionRoster roster = (SessionRoster) mLiveSessionInteractor.getParticipantByRosterId(rosterId);
        // Peers are muted and unmuted by the SSRC taken from their roster entry, not by roster id.
        if (roster != null) {
            mAudioController.unmutePeer(roster.getSsrc(), new AudioController.ApiCallback() {
                @Override
                public void onFailed(AudioErrorCode code) {
                    if (callback != null) {
                        callback.onFailed(null);
                    }
                    postLogToServer("unmutePeer failed code=" + code);
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onCompleted(true);
                    }
                }
            });
        }
    }

    @Override
    public void muteSelf(final ApiCallback<Void> callback) {
        Log.w(TAG, "muteSelf callback=" + callback);
        if (!mComponentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "muteSelf failed because of invalid component");
            postLogToServer("muteSelf failed because of invalid component");
            return;
        }
        mAudioController.muteSelf(new AudioController.ApiCallback() {
            @Override
            public void onFailed(AudioErrorCode code) {
                postLogToServer("MuteSelf Failed with error code=" + code);
                if (callback != null) {
                    callback.onFailed(null);
                }
            }

            @Override
            public void onSuccess() {
                postLogToServer("MuteSelf successfully!");
                // The local state and the roster entry change only after the engine confirms, so a
                // failed mute leaves both as they were.
                mMyAudioStatus = Participant.VoipStatus.Mute;
                if (mLiveSessionInteractor != null && mLiveSessionInteractor.getMyRoster() != null) {
                    Log.d(TAG, "muteSelf updateAudioComponentStatus to Mute");
                    ((SessionRoster) mLiveSessionInteractor.getMyRoster())
                            .updateAudioComponentStatus(Participant.VoipStatus.Mute);
                }
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }

        });
    }

    @Override
    public void unmuteSelf(final ApiCallback<Void> callback) {
        Log.w(TAG, "unmuteSelf mComponentValid=" + mComponentValid);
        postLogToServer("unmuteSelf mComponentValid=" + mComponentValid);
        if (!mComponentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "unmuteSelf failed because of invalid component");
            postLogToServer("unmuteSelf failed because of invalid component");
            return;
        }
        mAudioController.unmuteSelf(new AudioController.ApiCallback() {
            @Override
            public void onFailed(AudioErrorCode code) {
                postLogToServer("unmuteSelf failed with errorCode=" + code);
                if (callback != null) {
                    callback.onFailed(ErrorConverter.convert(MxSession.ComponentType.Audio, 0, code.getValue()));
                }
            }

            @Override
            public void onSuccess() {
                postLogToServer("unmuteSelf onSuccess");
                // On success the local state becomes Unmute and, when a self roster exists, the
                // roster entry is updated to match.
                mMyAudioStatus = Participant.VoipStatus.Unmute;
                if (mLiveSessionInteractor != null && mLiveSessionInteractor.getMyRoster() != null) {
                    Log.d(TAG, "unmuteSelf updateAudioComponentStatus to Unmute");
                    ((SessionRoster) mLiveSessionInteractor.getMyRoster())
                            .updateAudioComponentStatus(Participant.VoipStatus.Unmute);
                }
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }
        });
    }

    @Override
    public void sendDTMF(char key, final ApiCallback<Boolean> callback) {
        Log.w(TAG, "sendDTMF " + key);
        postLogToServer("sendDTMF " + key);
        // Only an invalid component goes to onFailed. A missing controller or an engine failure is
        // reported as onCompleted(false).
        if (!mComponentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(260));
            }
            Log.e(TAG, "sendDTMF failed because of invalid component");
            return;
        }
        if (mAudioController == null) {
            if (callback != null) {
                Log.w(TAG, "sendDTMF but mAudioController == null");
                callback.onCompleted(false);
            }
            return;
        }

        mAudioController.sendDTMF(key, new AudioController.ApiCallback() {
            @Override
            public void onFailed(AudioErrorCode code) {
                if (callback != null) {
                    callback.onCompleted(false);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onCompleted(true);
                }
            }
        });
    }


    @Override
    public void setOnLeftListener(OnVoipLeftListener listener) {
        // Replaces any earlier listener. fireVoipLeft clears it after one notification.
        mVoipLeftListener = listener;
    }

    @Override
    public void setOnRosterEventListener(OnVoipRosterEventListener listener) {
        mVoipRosterEventListener = listener;
    }


    /*****************************Private methods**********************************************************************************/

    private void initAudioController() {
        try {
            // The listener must exist before getInstance, which takes it as an argument. Any
            // exception from either call is only printed, and mAudioController keeps its previous
            // value.
            initAcEventListener();
            mAudioController = AudioController.getInstance(mContext, mACStreamCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAcEventListener() {
        // The listener is built only once, so later controllers share the same instance.
        if (null != mACStreamCallback)
            return;

        mACStreamCallback = new AudioController.OnACEventListener() {

            @Override
            public void onACStatusNotification(AudioController.AudioSessionState status) {
                switch (status) {
                    case Joining:
                        Log.i(TAG, "onACStatusNotification Joining");
                        if (mVoipEventListener != null) {
                            mVoipEventListener.onVoipConnecting(AudioProviderImpl.this);
                        }
                        break;
                    case Joined:
                        Log.w(TAG, "onACStatusNotification Joined ");
                        postLogToServer("onACStatusNotification joined");
                        // This is the only place the component becomes valid, which unlocks the
                        // mute, DTMF and status calls.
                        mComponentValid = true;
                        if (mVoipEventListener != null) {
                            mVoipEventListener.onVoipConnected(AudioProviderImpl.this);
                        }

                        break;
                    case Leaving:
                        Log.i(TAG, "onACStatusNotification leaving");
                        //there's no event need to post
                        break;
                    // Resets the self state so a later reconnect does not rejoin, and notifies the
                    // left listener. mComponentValid is not changed here.
                    case Left:
                        Log.i(TAG, "onACStatusNotification Left");
                        postLogToServer("onACStatusNotification Left");
                        mMyAudioStatus = Participant.VoipStatus.None;
                        fireVoipLeft();
                        break;
                }
            }

            @Override
            public void onACActiveSpeakers(long[] ids) {
                Log.i(TAG, "");
                postLogToServer("onACStreamActivedSpeakers speakers=" + Arrays.toString(ids));
                // A null or empty speaker list, or no listener, sends no update.
                if (ids == null || ids.length == 0 || mVoipEventListener == null) {
                    return;
                }
                List<Participant> activedSpeakers = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    // Each SSRC is looked up and the result is added as is, so the list keeps the
                    // order of ids.
                    Participant participant = mLiveSessionInteractor.getParticipantBySSRC(ids[i]);
                    activedSpeakers.add(participant);
                }
                mVoipEventListener.onActiveSpeakers(AudioProviderImpl.this, activedSpeakers);
            }

            @Override
            public void onACRostersUpdated(List rosters) {
                Log.d(TAG, "onACRosterUpdated roster count:" + rosters.size() + " mLiveSessionInteractor=" + mLiveSessionInteractor);
                postLogToServer("onACRosterUpdated roster count:" + rosters.size() + " mLiveSessionInteractor=" + mLiveSessionInteractor);
                // The raw roster list goes on to the host listener before the self state is
                // derived from it.
                if (mVoipRosterEventListener != null) {
                    mVoipRosterEventListener.onVoipRostersUpdated(rosters);
                }

                //handle self audio status change
                List<AudioRoster> audioRosters = rosters;
                for (AudioRoster r : audioRosters) {
                    // Compares each roster's SSRC with our own to find the self entry, then stops
                    // at the first match. For example, with our SSRC 7 and a roster with ssrc 7
                    // and isMuted true, the self state becomes Mute.
                    if (mAudioController.getSSRC() == r.ssrc) {
                        postLogToServer("onACRosterUpdated selfAudio status changed r.isMuted=" + r.isMuted);
                        mMyAudioStatus = r.isMuted ? Participant.VoipStatus.Mute : Participant.VoipStatus.Unmute;
                        break;
                    }
                }
            }

            @Override
            public void onACRostersLeft(List rosters) {
                Log.d(TAG, "onACRosterLeft roster" + rosters + " mLiveSessionInteractor=" + mLiveSessionInteractor);
                postLogToServer("onACRosterLeft roster" + rosters + " mLiveSessionInteractor=" + mLiveSessionInteractor);
                if (mVoipRosterEventListener != null) {
                    mVoipRosterEventListener.onVoipRostersLeft(rosters);
                }
                //handle self audio status change
                List<AudioRoster> audioRosters = rosters;
                for (AudioRoster r : audioRosters) {
                    // If our own SSRC is among the rosters that left, the self state becomes None,
                    // and onSessionReconnected will not rejoin.
                    if (mAudioController.getSSRC() == r.ssrc) {
                        postLogToServer("onACRosterLeft selfAudio status changed to left ");
                        mMyAudioStatus = Participant.VoipStatus.None;
                        break;
                    }
                }
            }

            @Override
            public void onACError(AudioErrorCode code) {
                Log.e(TAG, "onACError code=" + code);
                postLogToServer("onACError code=" + code);
                SessionError error = ErrorConverter.convert(MxSession.ComponentType.Audio, 0, code.getValue());
                // The left listener is notified before the disconnect event, and both receive this
                // same engine error.
                fireVoipLeft();
                if (mVoipEventListener != null) {
                    mVoipEventListener.onVoipDisconnected(AudioProviderImpl.this, error);
                }
            }

            @Override
            public void onACDeviceVolumeLevel(long mic, long speaker) {
                // Only logged; volume levels are not passed on to any listener.
                Log.i(TAG, "onACDeviceVolumeLevel speaker= " + mic + " micphone=" + speaker);
            }

            @Override
            public void onACRosterNetworkInfo(AudioRosterNetwork[] mxRosterNetworks) {
                Log.i(TAG, "onACNetworkIndication mxRosterNetworks size= " + mxRosterNetworks.length);
                // An empty array sends no quality update at all.
                if (mxRosterNetworks.length > 0) {
                    ArrayList<VoipProvider.VoipQualityData> qualityDatas = new ArrayList<>();
                    for (int i = 0; i < mxRosterNetworks.length; i++) {
                        VoipProvider.VoipQualityData qualityData = new VoipProvider.VoipQualityData();
                        Participant roster = mLiveSessionInteractor.getParticipantBySSRC(mxRosterNetworks[i].ssrc);
                        if (roster != null) {
                            qualityData.participant = roster;
                            // Converts the engine quality to the provider's enum through its
                            // integer value.
                            qualityData.quality = VoipProvider.VoipQuality.valueOf(mxRosterNetworks[i].quality.getValue());
                            qualityDatas.add(qualityData);
                        } else {
                            Log.e(TAG, "onACRostersNetwork can't find the participant! ssrc=" + mxRosterNetworks[i].ssrc);
                        }
                    }
                    if (mVoipEventListener != null) {
                        mVoipEventListener.onVoipQualityUpdated(AudioProviderImpl.this, qualityDatas);
                    }
                }

            }
        };
    }

    /**
     * Notifies once and then drops the listener, so repeated leave paths (Left status, error,
     * quitVoip) do not notify twice.
     */
    private void fireVoipLeft() {
        if (mVoipLeftListener != null) {
            mVoipLeftListener.onVoipLeft(this);
            mVoipLeftListener = null;
        }
    }

    /**
     * Builds the engine config from server properties keyed by this session's binder id. It also
     * needs the self roster, because its participant id becomes the roster id.
     */
    private AudioConfig buildAudioConfig() {
        AudioConfig cfg = new AudioConfig();
        cfg.tpConfig.meetId = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_id");
        cfg.tpConfig.token = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_token");
        cfg.tpConfig.serverAddr = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_server_name");
        String serverUrl = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_server_url");
        postLogToServer("Audio server url: " + serverUrl);
        cfg.tpConfig.serverUrl = serverUrl;
        cfg.tpConfig.rosterId = mLiveSessionInteractor.getMyRoster().getParticipantId();
        // The ports are stored as long properties and narrowed to int here.
        cfg.tpConfig.udpPort = (int) mBinderSdk.getPropertyLongValue(mLiveSessionInteractor.getBinderId(), "", "audio_udp_port");
        cfg.tpConfig.tcpPort = (int) mBinderSdk.getPropertyLongValue(mLiveSessionInteractor.getBinderId(), "", "audio_tcp_port");

        String edgeServerInfoStr = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_edge_servers");
        cfg.tpConfig.zone = mBinderSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "user_zone");
        Log.i(TAG, "QueryAudioConfInfo and zone is " + cfg.tpConfig.zone);

        EdgeServerInfo edgeServer = new EdgeServerInfo();
        // The edge server list arrives as a JSON array string. If parsing fails, the error is
        // printed, and any entries added before the failure stay in the config.
        try {
            JSONArray jsonArray = new JSONArray(edgeServerInfoStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Each array element must provide the availability_Zone, server_addr, port and
                // tcp_port keys. A missing key throws JSONException and ends the loop.
                edgeServer.avaiabilityZone = obj.getString("availability_Zone");
                edgeServer.serverAddr = obj.getString("server_addr");
                edgeServer.udpPort = obj.getInt("port");
                edgeServer.tcpPort = obj.getInt("tcp_port");
                cfg.tpConfig.addEdgeServer(edgeServer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the conference token is masked so it does not end up in the logs
        String configMessage = String.format("queryAudioConfInfo meetId=%s, token=%s, serverAddr=%s, zone=%s, rosterId=%s edgeServer=%s",
                cfg.tpConfig.meetId,
                "***",
                cfg.tpConfig.serverAddr,
                cfg.tpConfig.zone,
                cfg.tpConfig.rosterId,
                edgeServer);

        Log.i(TAG, configMessage);
        postLogToServer(configMessage);


        return cfg;
    }

    @Override
    public void postLogToServer(String message){
        // Once cleanup has nulled the interactor, messages go only to the local log.
        if (mLiveSessionInteractor != null)
            mLiveSessionInteractor.postServerLog(AudioProviderImpl.class.getSimpleName(), message);
        else
            Log.w(AudioProviderImpl.class.getSimpleName(), message);
    }

    @Override
    public void onSessionReconnecting() {
        postLogToServer("onSessionReconnecting ");
        // Releases the controller while the session is reconnecting, but keeps mMyAudioStatus so
        // that onSessionReconnected can restore audio.
        cleanupAudio();
    }

    @Override
    public void onSessionReconnectingTimeout() {
        // Only logged; the audio state is left as it is.
        postLogToServer("onSessionReconnectingTimeout ");

    }

    /**
     * After the local network is reconnect and session reconnected, user can join audio automatic
     */
    @Override
    public void onSessionReconnected() {
        postLogToServer("onSessionReconnected mMyAudioStatus="+ mMyAudioStatus);

        // Rejoins only when the user was in audio before the drop, carrying over the mute state.
        // For example, a saved Mute gives isMuted true. The callback is null, so the outcome
        // reaches only the stored event listener.
        if (mMyAudioStatus != Participant.VoipStatus.None) {
            //rejoin audio
            VoipConfig cfg = new VoipConfig();
            cfg.isMuted = mMyAudioStatus == Participant.VoipStatus.Mute;
            joinVoip(cfg,mVoipEventListener,null);
        }
    }
}
