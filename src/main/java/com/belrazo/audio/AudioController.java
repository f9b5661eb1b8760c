/*
 * The audio conference API over the native audio provider: one shared instance (made by
 * getInstance, released by releaseInstance), the requests AudioControllerImpl implements, their
 * callback, the listener of the native notifications, and the session and peer states. Declared
 * nowhere in the tree; written from AudioControllerImpl and its caller AudioProviderImpl.
 */
package com.belrazo.audio;

import android.content.Context;

import com.belrazo.mxtp.NetworkProxy;

import java.util.List;

public abstract class AudioController {

    private static AudioController sInstance;

    /**
     * The shared controller, made on first use with the given listener; a failure to make it
     * (no native library, no context or listener) is thrown.
     */
    public static synchronized AudioController getInstance(Context context, OnACEventListener listener) throws Exception {
        if (sInstance == null) {
            sInstance = new AudioControllerImpl(context, listener);
        }
        return sInstance;
    }

    /** Releases the shared controller (its native provider); the next getInstance makes a new one. */
    public static synchronized void releaseInstance() {
        if (sInstance != null) {
            sInstance.releaseMe();
            sInstance = null;
        }
    }

    public abstract long getSSRC();

    public abstract AudioStatus getAudioStatusBySSRC(long ssrc);

    public abstract void joinAudio(AudioConfig audioConfig, NetworkProxy nwProxy, ApiCallback callback);

    public abstract void leaveAudio(ApiCallback callback);

    public abstract void muteSelf(ApiCallback callback);

    public abstract void unmuteSelf(ApiCallback callback);

    public abstract void muteAll(ApiCallback callback);

    public abstract void mutePeer(Long ssrc, ApiCallback callback);

    public abstract void unmutePeer(Long ssrc, ApiCallback callback);

    public abstract void sendDTMF(char dtmf, ApiCallback callback);

    public abstract boolean isMuted();

    public abstract void setAECMode(int aecMode);

    public abstract void releaseMe();

    public interface ApiCallback {
        void onSuccess();

        void onFailed(AudioErrorCode code);
    }

    public interface OnACEventListener {
        void onACStatusNotification(AudioSessionState status);

        void onACActiveSpeakers(long[] ids);

        void onACRostersUpdated(List<AudioRoster> rosters);

        void onACRostersLeft(List<AudioRoster> rosters);

        void onACError(AudioErrorCode code);

        void onACDeviceVolumeLevel(long mic, long speaker);

        void onACRosterNetworkInfo(AudioRosterNetwork[] mxRosterNetworks);
    }

    /** The audio session's state; the native provider reports it by number, in this order. */
    public enum AudioSessionState {
        None, Joining, Joined, Leaving, Left;

        public static AudioSessionState valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : None;
        }
    }

    /** A peer's audio as the native provider reports it by number, in this order. */
    public enum AudioStatus {
        NotJoin, Muted, Unmuted;

        public static AudioStatus valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : NotJoin;
        }
    }
}
