/*
 * Wraps a native audio-conference provider behind the AudioController API. The constructor finds
 * libmxaudio through the app's class loader and creates a native handle, which every later call
 * passes back. Request methods such as joinAudio, leaveAudio and the mute calls first check the
 * Java-side session state and then call the native method. They either answer the callback at once
 * or, when the native call returns the pending code, park it in a per-operation field. The onAC*
 * notification methods later settle those parked callbacks, update mSessionState and forward
 * events to the OnACEventListener. releaseMe destroys the native handle and drops all parked
 * callbacks, so it must be the last call.
 */
package com.belrazo.audio;

import android.content.Context;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.MXTracer;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.List;

class AudioControllerImpl extends AudioController {
    private static final String TAG = "MXAUDIO_JAVA";
    /**
     * Native result codes as this class reads them: 0 means the operation finished, and -2 means
     * it was accepted and its outcome will arrive through a later notification. Any other value is
     * an error passed to AudioErrorCode.valueOf.
     */
    private int RET_NO_ERROR = 0;
    private int RET_PENDING = -2;
    /**
     * There is one parked callback slot per asynchronous operation, and a non-null slot means that
     * operation awaits a notification. The join and leave slots block a new join, and the peer
     * slots block a second mutePeer or unmutePeer.
     */
    private AudioController.ApiCallback mJoinApiCallback = null;
    private AudioController.OnACEventListener mOnACEventListener;
    /**
     * Handle to the native provider, passed to every native method. It is 0 only after releaseMe,
     * which makes canMutePeer and canUnmutePeer return false.
     */
    private long mNativeHandle;
    /**
     * Starts at None and is changed by onACStatusNotification, or set by leaveAudio to Leaving
     * when the leave is pending and to Left when it finishes at once. Most requests require it to
     * be Joined.
     */
    private AudioController.AudioSessionState mSessionState;
    private AudioController.ApiCallback mLeaveApiCallback;
    private AudioController.ApiCallback mMuteSelfApiCallback;
    private AudioController.ApiCallback mUnmuteSelfApiCallback;
    private AudioController.ApiCallback mMutePeerApiCallback;
    private AudioController.ApiCallback mUnmutePeerApiCallback;

    /**
     * Both arguments are required, and the class loader must be a BaseDexClassLoader because
     * findLibrary is called on it. Every failure, including a 0 native handle, is thrown as a
     * plain Exception, so no half-built object is returned.
     */
    public AudioControllerImpl(Context context, AudioController.OnACEventListener callback) throws Exception {
        this.mSessionState = AudioController.AudioSessionState.None;
        this.mLeaveApiCallback = null;
        this.mMuteSelfApiCallback = null;
        this.mUnmuteSelfApiCallback = null;
        this.mMutePeerApiCallback = null;
        this.mUnmutePeerApiCallback = null;
        if (context != null && callback != null) {
            this.mOnACEventListener = callback;
            String libPath = null;
            ClassLoader cl = context.getClassLoader();
            if (cl instanceof BaseDexClassLoader) {
                BaseDexClassLoader bdcl = (BaseDexClassLoader)cl;
                libPath = bdcl.findLibrary("mxaudio");
                if (libPath == null) {
                    throw new Exception("Can not find libmxaudio.so!");
                } else {
                    // The native side receives the folder holding libmxaudio, taken as the parent
                    // of the resolved library path.
                    File libDir = new File(libPath);
                    ouputNativeInfoLog("path of libmxaudio=" + libDir.getPath());
                    this.mNativeHandle = this.nativeCreateNativeProvider(context, libDir.getParent());
                    if (this.mNativeHandle == 0L) {
                        throw new Exception("Can't create Native AudioProvider Object!");
                    }
                }
            } else {
                throw new Exception("Class loader not BaseDexClassLoader");
            }
        } else {
            throw new Exception("Invalid Context or OnACEventListener");
        }
    }

    @Override
    public long getSSRC() {
        return this.nativeGetSSRC(this.mNativeHandle);
    }

    @Override
    public AudioController.AudioStatus getAudioStatusBySSRC(long ssrc) {
        return AudioController.AudioStatus.valueOf(this.nativeGetPeerAudioStatus(this.mNativeHandle, ssrc));
    }

    private boolean isStateJoined() {
        return AudioController.AudioSessionState.Joined == this.mSessionState;
    }

    /**
     * Only nulls the slots and never invokes a callback, unlike resolveAllPendingAPICallbacks.
     * releaseMe uses it after the listener is dropped.
     */
    private void clearPendingApiCallbacks() {
        this.ouputNativeInfoLog("clearPendingApiCallbacks");
        this.outputServerClientLog("clearPendingApiCallbacks");
        this.mJoinApiCallback = null;
        this.mLeaveApiCallback = null;
        this.mMuteSelfApiCallback = null;
        this.mUnmuteSelfApiCallback = null;
        this.mMutePeerApiCallback = null;
        this.mUnmutePeerApiCallback = null;
    }

    @Override
    public void joinAudio(AudioConfig audioConfig, NetworkProxy nwProxy, AudioController.ApiCallback callback) {
        this.ouputNativeInfoLog("joinAudio cfg=" + audioConfig + " proxy=" + nwProxy + " callback=" + callback);
        this.outputServerClientLog("joinAudio cfg=" + audioConfig + " proxy=" + nwProxy + " callback=" + callback + " mNativeHandle=" + this.mNativeHandle);
        // A null callback is only logged, and the native join is not started.
        if (callback == null) {
            this.outputServerClientLog("joinAudio callback can't be null");
            this.outputNativeErrorLog("joinAudio callback can't be null");
        } else {
            // A join is refused while another join or a leave awaits its notification, or when
            // already Joined. States such as None or Left pass.
            if (this.mJoinApiCallback == null && this.mLeaveApiCallback == null && !this.isStateJoined()) {
                int nRet = this.nativeJoinAudio(this.mNativeHandle, audioConfig, nwProxy);
                // Only the pending code parks the callback, and onACStatusNotification later
                // reports success on Joined or Left. Any immediate code, including 0, is reported
                // through onFailed with AudioErrorCode.valueOf.
                if (nRet == this.RET_PENDING) {
                    this.mJoinApiCallback = callback;
                } else {
                    this.outputServerClientLog("joinAudio failed with error=" + nRet);
                    callback.onFailed(AudioErrorCode.valueOf(nRet));
                }
            } else {
                callback.onFailed(AudioErrorCode.INVALID_STATE);
                this.outputNativeErrorLog("joinAudio mSessionState=" + this.mSessionState);
                this.outputServerClientLog("joinAudio invalid state mSessionState=" + this.mSessionState);
            }

        }
    }

    @Override
    public void leaveAudio(AudioController.ApiCallback callback) {
        this.outputServerClientLog("leaveAudio sessionState=" + this.mSessionState + " callback=" + callback);
        if (callback == null) {
            this.outputServerClientLog("leaveAudio callback can't be null");
            this.outputNativeErrorLog("leaveAudio callback can't be null");
        } else {
            // There is no state check, so leave is sent in any state. On pending, the state moves
            // to Leaving until onACStatusNotification reports Left. On any other code, every
            // parked callback is failed with INVALID_STATE, and then the callback succeeds on 0
            // (state Left) or fails with that code.
            int nRet = this.nativeLeaveAudio(this.mNativeHandle);
            if (nRet == this.RET_PENDING) {
                this.mSessionState = AudioController.AudioSessionState.Leaving;
                this.mLeaveApiCallback = callback;
            } else {
                this.outputServerClientLog("leaveAudio failed with error=" + nRet);
                if (nRet == this.RET_NO_ERROR) {
                    this.mSessionState = AudioController.AudioSessionState.Left;
                }
                this.resolveAllPendingAPICallbacks();
                if (nRet == this.RET_NO_ERROR) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(AudioErrorCode.valueOf(nRet));
                }
            }

        }
    }

    @Override
    public void muteSelf(AudioController.ApiCallback callback) {
        this.outputServerClientLog("muteSelf sessionState=" + this.mSessionState);
        if (callback == null) {
            this.outputServerClientLog("muteSelf callback can't be null");
            this.outputNativeErrorLog("muteSelf callback can't be null");
        } else if (!this.isStateJoined()) {
            callback.onFailed(AudioErrorCode.INVALID_STATE);
        } else {
            // If the native query says already muted, success is reported without a native call,
            // and the mute-self slot is cleared.
            if (this.isMuted()) {
                callback.onSuccess();
                this.mMuteSelfApiCallback = null;
                return;
            }

            // Pending parks the callback until a roster notification settles it. Any other code,
            // including 0, fails it.
            int nRet = this.nativeMuteSelf(this.mNativeHandle);
            if (nRet == this.RET_PENDING) {
                this.mMuteSelfApiCallback = callback;
            } else {
                this.outputServerClientLog("muteSelf failed with error=" + nRet);
                callback.onFailed(AudioErrorCode.valueOf(nRet));
            }

        }
    }

    @Override
    public void unmuteSelf(AudioController.ApiCallback callback) {
        this.outputServerClientLog("unmuteSelf sessionState=" + this.mSessionState);
        this.ouputNativeInfoLog("unmuteSelf callback=" + callback);
        if (callback == null) {
            this.outputServerClientLog("unmuteSelf callback can't be null");
            this.outputNativeErrorLog("unmuteSelf callback can't be null");
        } else {
            // Mirrors muteSelf: the state check comes first, then a short-circuit to success when
            // not muted, then the native call.
            if (!this.isStateJoined()) {
                callback.onFailed(AudioErrorCode.INVALID_STATE);
                return;
            }

            if (!this.isMuted()) {
                callback.onSuccess();
                this.mUnmuteSelfApiCallback = null;
                return;
            }

            int nRet = this.nativeUnmuteSelf(this.mNativeHandle);
            if (nRet == this.RET_PENDING) {
                this.mUnmuteSelfApiCallback = callback;
            } else {
                this.outputServerClientLog("unmuteSelf failed with error=" + nRet);
                callback.onFailed(AudioErrorCode.valueOf(nRet));
            }

        }
    }

    @Override
    public void muteAll(AudioController.ApiCallback callback) {
        this.outputServerClientLog("muteAll sessionState=" + this.mSessionState);
        if (callback == null) {
            this.outputServerClientLog("muteAll callback can't be null");
            this.outputNativeErrorLog("muteAll callback can't be null");
        } else if (!this.isStateJoined()) {
            callback.onFailed(AudioErrorCode.INVALID_STATE);
        } else {
            // Nothing is parked here. Both 0 and the pending code count as success right away, so
            // later roster notifications never report back for this request.
            int ret = this.nativeMuteAll(this.mNativeHandle);
            if (ret != this.RET_PENDING && ret != this.RET_NO_ERROR) {
                this.outputServerClientLog("muteAll error with nRet=" + ret);
                callback.onFailed(AudioErrorCode.valueOf(ret));
            } else {
                callback.onSuccess();
            }

        }
    }

    @Override
    public void mutePeer(Long ssrc, AudioController.ApiCallback callback) {
        this.outputServerClientLog("mutePeer peerSSRC=" + ssrc + " sessionState=" + this.mSessionState);
        if (callback == null) {
            this.outputServerClientLog("mutePeer callback can't be null");
            this.outputNativeErrorLog("mutePeer callback can't be null");
            return;
        }

        // Unboxes the Long. An SSRC of 0 is refused as INVALID_PARAM before any state check.
        if (ssrc == 0L) {
            callback.onFailed(AudioErrorCode.INVALID_PARAM);
            return;
        }

        if (!this.isStateJoined()) {
            callback.onFailed(AudioErrorCode.INVALID_STATE);
            this.outputServerClientLog("mutePeer failed, Audio isn't Joined");
            return;
        }
        // Only one mutePeer may be pending; a second call is refused with INVALID_STATE while the
        // slot is set.
        if (this.mMutePeerApiCallback != null) {
            callback.onFailed(AudioErrorCode.INVALID_STATE);
            this.outputNativeErrorLog("mutePeer in progress peerSSRC=" + ssrc);
            return;
        }

        // canMutePeer is false unless the peer's status is Unmuted. Any other status, or a
        // released handle, reports success without a native call. Example: the peer's status is
        // Muted, so canMutePeer is false and onSuccess runs.
        if (!this.canMutePeer(ssrc)) {
            callback.onSuccess();
            this.outputServerClientLog("mutePeer-> Peer is muted already");
            return;
        }

        int nRet = this.nativeMutePeer(this.mNativeHandle, ssrc);
        if (nRet == this.RET_PENDING) {
            this.mMutePeerApiCallback = callback;
        } else {
            this.outputServerClientLog("mutePeer error with nRet=" + nRet);
            callback.onFailed(AudioErrorCode.valueOf(nRet));
        }
    }

    @Override
    public void unmutePeer(Long ssrc, AudioController.ApiCallback callback) {
        this.outputServerClientLog("unmutePeer peerSSRC=" + ssrc + " sessionState=" + this.mSessionState);
        if (callback == null) {
            this.outputServerClientLog("unmutePeer callback can't be null");
            this.outputNativeErrorLog("unmutePeer callback can't be null");
            return;
        }

        if (ssrc == 0L) {
            callback.onFailed(AudioErrorCode.INVALID_PARAM);
            return;
        }

        if (!this.isStateJoined()) {
            callback.onFailed(AudioErrorCode.INVALID_STATE);
            this.outputNativeErrorLog("unmutePeer failed: not joined");
            return;
        }

        // Same single-pending rule as mutePeer but with its own slot, so one mutePeer and one
        // unmutePeer may be pending together.
        if (this.mUnmutePeerApiCallback != null) {
            callback.onFailed(AudioErrorCode.INVALID_STATE);
            this.outputNativeErrorLog("unmutePeer in progress peerSSRC=" + ssrc);
            return;
        }

        // Succeeds at once unless the peer's native status is Muted.
        if (!this.canUnmutePeer(ssrc)) {
            callback.onSuccess();
            this.outputServerClientLog("unmutePeer-> Peer is unmuted already!");
            return;
        }

        int ret = this.nativeUnmutePeer(this.mNativeHandle, ssrc);
        if (ret == this.RET_PENDING) {
            this.mUnmutePeerApiCallback = callback;
        } else {
            this.outputServerClientLog("unmutePeer error with nRet=" + ret);
            callback.onFailed(AudioErrorCode.valueOf(ret));
        }
    }

    @Override
    public void sendDTMF(char dtmf, AudioController.ApiCallback callback) {
        this.outputServerClientLog("sendDTMF c=" + dtmf + " sessionState=" + this.mSessionState);
        if (callback == null) {
            this.outputServerClientLog("sendDTMF callback can't be null");
            this.outputNativeErrorLog("sendDTMF callback can't be null");
            return;
        }

        if (!this.isStateJoined()) {
            callback.onFailed(AudioErrorCode.INVALID_STATE);
            return;
        }

        // DTMF is never parked, and only 0 counts as success. A result of -2 is passed to
        // AudioErrorCode.valueOf and reported through onFailed.
        int ret = this.nativeSendDTMF(this.mNativeHandle, dtmf);
        if (ret == this.RET_NO_ERROR) {
            callback.onSuccess();
        } else {
            this.outputServerClientLog("sendDTMF failed with error=" + ret);
            callback.onFailed(AudioErrorCode.valueOf(ret));
        }
    }

    /**
     * Returns true only with a live handle and a peer whose native status is Unmuted;
     * canUnmutePeer is the same test for Muted.
     */
    public boolean canMutePeer(long ssrc) {
        if (mNativeHandle == 0) {
            return false;
        }
        return this.getAudioStatusBySSRC(ssrc) == AudioStatus.Unmuted;
    }

    public boolean canUnmutePeer(long ssrc) {
        if (mNativeHandle == 0) {
            return false;
        }
        return this.getAudioStatusBySSRC(ssrc) == AudioStatus.Muted;
    }

    /**
     * Peer slots are settled with success on every call, whatever the ssrc; self slots only when
     * ssrc equals the local SSRC or is 0. Both roster notifications pass 0, so any roster event
     * settles all four mute slots. The int argument is widened to long for the comparison with
     * getSSRC.
     */
    private void respondMutePendingAPICallback(int ssrc) {
        this.outputServerClientLog("respondMutePendingAPICallback ssrc=" + ssrc + " [ssrc=0 means clean self pending callback]");
        if (this.mMutePeerApiCallback != null) {
            this.mMutePeerApiCallback.onSuccess();
            this.mMutePeerApiCallback = null;
        }

        if (this.mUnmutePeerApiCallback != null) {
            this.mUnmutePeerApiCallback.onSuccess();
            this.mUnmutePeerApiCallback = null;
        }

        if (ssrc == this.getSSRC() || ssrc == 0) {
            if (this.mMuteSelfApiCallback != null) {
                this.mMuteSelfApiCallback.onSuccess();
                this.mMuteSelfApiCallback = null;
            }

            if (this.mUnmuteSelfApiCallback != null) {
                this.mUnmuteSelfApiCallback.onSuccess();
                this.mUnmuteSelfApiCallback = null;
            }
        }

    }

    /**
     * Fails every parked callback with INVALID_STATE in a fixed order: join, mutePeer, unmutePeer,
     * leave, muteSelf, unmuteSelf. Each slot is nulled before its callback runs, so a callback
     * that re-enters this class finds its own slot already free.
     */
    private void resolveAllPendingAPICallbacks() {
        this.ouputNativeInfoLog("resolveAllPendingAPICallbacks");
        this.outputServerClientLog("resolveAllPendingAPICallbacks");
        ApiCallback cb;
        if (this.mJoinApiCallback != null) {
            this.outputServerClientLog("resolveAllPendingAPICallbacks has pending Join");
            cb = this.mJoinApiCallback;
            this.mJoinApiCallback = null;
            cb.onFailed(AudioErrorCode.INVALID_STATE);
        }

        if (this.mMutePeerApiCallback != null) {
            this.outputServerClientLog("resolveAllPendingAPICallbacks has pending MutePeer");
            cb = this.mMutePeerApiCallback;
            this.mMutePeerApiCallback = null;
            cb.onFailed(AudioErrorCode.INVALID_STATE);
        }

        if (this.mUnmutePeerApiCallback != null) {
            this.outputServerClientLog("resolveAllPendingAPICallbacks has pending UnmutePeer");
            cb = this.mUnmutePeerApiCallback;
            this.mUnmutePeerApiCallback = null;
            cb.onFailed(AudioErrorCode.INVALID_STATE);
        }

        if (this.mLeaveApiCallback != null) {
            this.outputServerClientLog("resolveAllPendingAPICallbacks has pending Leave");
            cb = this.mLeaveApiCallback;
            this.mLeaveApiCallback = null;
            cb.onFailed(AudioErrorCode.INVALID_STATE);
        }

        if (this.mMuteSelfApiCallback != null) {
            this.outputServerClientLog("resolveAllPendingAPICallbacks has pending MuteSelf");
            cb = this.mMuteSelfApiCallback;
            this.mMuteSelfApiCallback = null;
            cb.onFailed(AudioErrorCode.INVALID_STATE);
        }

        if (this.mUnmuteSelfApiCallback != null) {
            this.outputServerClientLog("resolveAllPendingAPICallbacks has pending UnmuteSelf");
            cb = this.mUnmuteSelfApiCallback;
            this.mUnmuteSelfApiCallback = null;
            cb.onFailed(AudioErrorCode.INVALID_STATE);
        }

    }

    /**
     * Read from the native provider on every call; muteSelf and unmuteSelf use it to skip
     * redundant requests.
     */
    @Override
    public boolean isMuted() {
        return this.nativeIsMuted(this.mNativeHandle);
    }

    @Override
    public void setAECMode(int aecMode) {
        this.outputServerClientLog("setAECMode aecMode=" + aecMode);
    }

    /**
     * Each method takes the handle from nativeCreateNativeProvider. Their int results are read
     * with the convention above: 0, -2, or an error code.
     */
    private native long nativeCreateNativeProvider(Context context, String libDir);

    private native void nativeDestroyNativeProvider(long handle);

    private native int nativeJoinAudio(long handle, AudioConfig config, NetworkProxy proxy);

    private native int nativeLeaveAudio(long handle);

    private native int nativeMutePeer(long handle, long ssrc);

    private native int nativeUnmutePeer(long handle, long ssrc);

    private native int nativeMuteSelf(long handle);

    private native int nativeUnmuteSelf(long handle);

    private native int nativeMuteAll(long handle);

    private native int nativeSendDTMF(long handle, char dtmf);

    private native int nativeSetEcStatus(long handle, int status);

    private native int nativeSetAecmMode(long handle, int aecmMode, boolean enable);

    private native long nativeGetSSRC(long handle);

    private native boolean nativeIsMuted(long handle);

    private native int nativeGetPeerAudioStatus(long handle, long ssrc);

    /**
     * All three helpers log under the same tag as TAG; native logs carry a level, and the server
     * log does not.
     */
    private void ouputNativeInfoLog(String log) {
        MXTracer.outputNativeLog("MXAUDIO_JAVA", MXLogLevel.Info, log);
    }

    private void outputNativeErrorLog(String log) {
        MXTracer.outputNativeLog("MXAUDIO_JAVA", MXLogLevel.Error, log);
    }

    private void outputServerClientLog(String log) {
        MXTracer.outputServerLog("MXAUDIO_JAVA", log);
    }

    /**
     * Maps the int to AudioSessionState and stores it before settling callbacks, so any callback
     * checking isStateJoined sees the new state. Example: a parked join followed by a report of
     * Joined leaves the state Joined and calls the join callback's onSuccess.
     */
    public void onACStatusNotification(int newState) {
        AudioController.AudioSessionState sessionState = AudioController.AudioSessionState.valueOf(newState);
        this.ouputNativeInfoLog("onACStatusNotification state=" + sessionState);
        this.outputServerClientLog("onACStatusNotification newState=" + sessionState + " from State=" + this.mSessionState);
        AudioController.AudioSessionState oldState = this.mSessionState;
        this.mSessionState = sessionState;
        AudioController.ApiCallback cb;
        // Join is reported as success on both Joined and Left, so a join that ends in Left still
        // receives onSuccess.
        if (sessionState == AudioController.AudioSessionState.Joined || sessionState == AudioController.AudioSessionState.Left) {
            cb = this.mJoinApiCallback;
            if (cb != null) {
                cb.onSuccess();
                this.mJoinApiCallback = null;
            }
        }

        // A drop from Joined back to Joining fails every parked request with INVALID_STATE.
        if (this.mSessionState == AudioController.AudioSessionState.Joining && oldState == AudioController.AudioSessionState.Joined) {
            this.resolveAllPendingAPICallbacks();
        }

        // On Left the leave callback succeeds first, then the remaining slots are failed.
        if (this.mSessionState == AudioController.AudioSessionState.Left) {
            cb = this.mLeaveApiCallback;
            if (cb != null) {
                cb.onSuccess();
                this.mLeaveApiCallback = null;
            }

            this.resolveAllPendingAPICallbacks();
        }

        // The listener is told only after the callbacks are settled, and it receives the state
        // already stored.
        if (this.mOnACEventListener != null) {
            this.mOnACEventListener.onACStatusNotification(this.mSessionState);
        }

    }

    /**
     * An AUDIO_DEVICE_RECORDING error fails a parked unmute-self with that code. Every other
     * parked callback, including unmute-self for any other code, gets INVALID_STATE before the
     * listener hears of the error.
     */
    public void onACError(int err) {
        AudioErrorCode errcode = AudioErrorCode.valueOf(err);
        this.ouputNativeInfoLog("AudioControllerImpl::onACError errCode=" + errcode);
        this.outputServerClientLog("onACError errCode=" + errcode);
        if (errcode == AudioErrorCode.AUDIO_DEVICE_RECORDING && this.mUnmuteSelfApiCallback != null) {
            this.mUnmuteSelfApiCallback.onFailed(errcode);
            this.mUnmuteSelfApiCallback = null;
        }

        this.resolveAllPendingAPICallbacks();
        if (this.mOnACEventListener != null) {
            this.mOnACEventListener.onACError(errcode);
        }

    }

    /**
     * Forwards network info to the listener without touching parked callbacks or state.
     */
    public void onACRosterNetworkInfo(AudioRosterNetwork[] rn) {
        this.ouputNativeInfoLog("onACError rostersNetwork=" + rn);
        if (this.mOnACEventListener != null) {
            this.mOnACEventListener.onACRosterNetworkInfo(rn);
        }

    }

    /**
     * Any roster update is taken as the outcome of parked mute requests, and
     * respondMutePendingAPICallback(0) reports them all as successes before the listener gets the
     * list.
     */
    public void onACRostersUpdate(List<AudioRoster> rosters) {
        this.ouputNativeInfoLog("onACRostersUpdate rosters size=" + rosters.size());
        this.outputServerClientLog("onACRostersUpdate rosters size=" + rosters.size());
        this.respondMutePendingAPICallback(0);
        if (this.mOnACEventListener != null) {
            this.mOnACEventListener.onACRostersUpdated(rosters);
        }

    }

    /**
     * Rosters leaving settle parked mute requests the same way as an update does.
     */
    public void onACRostersLeft(List<AudioRoster> rosters) {
        this.ouputNativeInfoLog("onACRostersLeft rosters size=" + rosters.size());
        this.outputServerClientLog("onACRostersLeft rosters size=" + rosters.size());
        this.respondMutePendingAPICallback(0);
        if (this.mOnACEventListener != null) {
            this.mOnACEventListener.onACRostersLeft(rosters);
        }

    }

    /**
     * Forwarded as received, with no change to state or parked callbacks; the same holds for
     * volume levels below.
     */
    public void onACActiveSpeakers(long[] ssrc) {
        this.ouputNativeInfoLog("onACActiveSpeakers count=" + ssrc.length);
        if (this.mOnACEventListener != null) {
            this.mOnACEventListener.onACActiveSpeakers(ssrc);
        }

    }

    public void onACDeviceVolumeLevel(long speaker, long microphone) {
        this.ouputNativeInfoLog("onACDeviceVolumeLevel speaker=" + speaker + " microPhone=" + microphone);
        if (this.mOnACEventListener != null) {
            this.mOnACEventListener.onACDeviceVolumeLevel(speaker, microphone);
        }

    }

    /**
     * Destroys the native provider, then zeroes the handle and drops the listener and parked slots
     * without invoking them. Later notifications reach no listener, and no earlier callback is
     * answered.
     */
    public void releaseMe() {
        this.ouputNativeInfoLog("releaseMe start");
        this.outputServerClientLog("releaseMe start");
        this.nativeDestroyNativeProvider(this.mNativeHandle);
        this.mNativeHandle = 0L;
        this.mOnACEventListener = null;
        this.clearPendingApiCallbacks();
        System.gc();
        this.ouputNativeInfoLog("releaseMe done");
    }
}
