/*
 * Public entry point of a meeting SDK: static methods set up the shared session manager, route
 * logging, and join a session, handing the result to a callback typed with MxSession. initialize
 * must run first; it sets a static flag that every join method checks before delegating to the
 * manager. A joined session is driven through its abstract methods, which attach chat, audio,
 * video, screen share or file presenting providers, control recording and participants, and quit
 * or force-end the session. Session-wide events arrive on the listener supplied at join time.
 */
package com.belrazo.meetsdk;

import android.app.Application;

import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.sdk.Logger;
import com.belrazo.util.Log;

import java.util.List;

public abstract class MxSession {
    /**
     * Set only after the manager's initialize returns without throwing, so a failed initialize
     * leaves every join rejected.
     */
    private static boolean sInitialized;

    /**
     * Supplied to each join method and required there; a null listener makes the join throw
     * instead of delegating.
     */
    public static interface OnSessionEventListener {
        void onComponentStarted(MxSession mxSession, ComponentType componentType);

        void onSessionStartReconnecting(MxSession mxSession);
        void onSessionReconnected(MxSession mxSession);
        void onSessionReconnectTimeout(MxSession mxSession);
        void onRecordingStatusChanged(MxSession mxSession, RecordingStatus newRecordingStatus);
        void onSessionEnded(MxSession mxSession);
        void onSessionLockStateChange(boolean locked);

        void onParticipantJoined(MxSession mxSession, Participant participant);
        void onParticipantUpdated(MxSession mxSession, Participant participant);
        void onParticipantLeft(MxSession mxSession, Participant participant);
    }

    /**
     * Values returned by getRecordingStatus and passed to onRecordingStatusChanged.
     */
    public enum RecordingStatus {
        None,
        Started,
        Paused
    }

    /**
     * Names the components that the join methods attach; isComponentStarted and onComponentStarted
     * take the same values.
     */
    public enum ComponentType {
        Chat,
        Audio,
        Video,
        ScreenShare,
        FilePresenting,
    }

    /**
     * Plain holder returned by getTelephonyCallinNumbers, pairing a location label with a number;
     * fields are public and unvalidated.
     */
    public class PhoneNumberInfo {
        public String location;
        public String number;
    }

    public static class GhostSession {
        public boolean mIsHost;
        public long mEnqueueTime;
        public String mSessionId;

        /**
         * Stores the three values as given, with no null or range checks.
         */
        public GhostSession(boolean isHost, long enqueueTime, String sessionId) {
            this.mIsHost = isHost;
            this.mEnqueueTime = enqueueTime;
            this.mSessionId = sessionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GhostSession that = (GhostSession) o;

            // Enqueue time is ignored, so two entries with the same session id and host flag
            // compare equal even if their times differ.
            if (mIsHost != that.mIsHost) return false;
            return mSessionId != null ? mSessionId.equals(that.mSessionId) : that.mSessionId == null;

        }

        // Uses only the fields compared in equals().
        @Override
        public int hashCode() {
            int result = (mIsHost ? 1 : 0);
            result = 31 * result + (mSessionId != null ? mSessionId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Unlike equals, the text includes the enqueue time, so two equal entries can print
            // differently.
            return "GhostSession{" +
                    "mIsHost=" + mIsHost +
                    ", mEnqueueTime=" + mEnqueueTime +
                    ", mSessionId='" + mSessionId + '\'' +
                    '}';
        }
    }

    public static void initialize(Application application) throws Exception {
        // The thread check runs before manager setup and before the flag is set, so if it throws,
        // nothing is marked initialized.
        MxSessionManager.assertNonMainThread();
        MxSessionManager.getInstance().initialize(application);
        sInitialized = true;
    }

    public abstract String getVersion();
    public abstract String getSessionId();
    public abstract Participant getMyself();

    /**
     * Each join method takes a listener for that component's events and a callback typed with the
     * matching provider.
     */
    public abstract void joinChat(final ChatProvider.OnChatEventListener chatListener, ApiCallback<ChatProvider> apiCallback) throws Exception;
    public abstract void joinAudioWithVoip(final boolean muted, final VoipProvider.OnVoipEventListener voipListener, ApiCallback<VoipProvider> apiCallback) throws Exception;
    public abstract void joinVideo(final VideoProvider.OnVideoEventListener videoListener, ApiCallback<VideoProvider> apiCallback) throws Exception;

    public abstract void joinScreenShare(final ScreenShareProvider.OnScreenShareEventListener screenShareListener, ApiCallback<ScreenShareProvider> apiCallback) throws Exception;
    public abstract void startScreenShare(final ScreenShareProvider.OnScreenShareEventListener screenShareListener, ApiCallback<ScreenShareProvider> apiCallback) throws Exception;

    public abstract void joinFilePresenting(final FilePresentingProvider.OnFilePresentingEventListener filePresentingListener, ApiCallback<FilePresentingProvider> apiCallback) throws Exception;

    // Session basic operator
    public abstract void quitSession(final ApiCallback<Void> apiCallback);
    public abstract void forceEndSession(final ApiCallback<Void> apiCallback);

    // Recording
    public abstract void startRecording(final ApiCallback<String> apiCallback);
    public abstract void pauseRecording(final ApiCallback<Void> apiCallback);
    public abstract void resumeRecording(final ApiCallback<Void> apiCallback);

    // participant related methods.
    public abstract List<Participant> getParticipants();
    public abstract void mutePeers(List<Participant> participants, ApiCallback<Void> apiCallback);
    public abstract void setParticipantTag(Participant participant,
                                           int tag,
                                           ApiCallback<Void> apiCallback);
    public abstract void unmutePeers(List<Participant> participants,
                                     ApiCallback<Void> apiCallback);
    public abstract void muteAllPeers(final ApiCallback<Void> apiCallback);

    public abstract RecordingStatus getRecordingStatus();

    public abstract List<PhoneNumberInfo> getTelephonyCallinNumbers();

    public abstract boolean isComponentStarted(ComponentType componentType);

    /**
     * Installs the given logger unchanged; setLoggerListener instead wraps a simpler listener.
     */
    public static void setLogger(Logger logger) {
        Log.setLogger(logger);
    }

    public static void setLoggerListener(final LoggerListener loggerListener) {
        // Passing null clears the logger entirely rather than installing an adapter.
        if (loggerListener == null) {
            Log.setLogger(null);
        } else {
            // The adapter forwards only the two-argument d, i, w and e calls to the listener; all
            // verbose messages and every call carrying a Throwable are discarded.
            Log.setLogger(new Logger() {
                @Override
                public void d(String tag, String msg) {
                    loggerListener.d(tag, msg);
                }

                @Override
                public void d(String tag, String msg, Throwable tr) {

                }

                @Override
                public void v(String tag, String msg) {

                }

                @Override
                public void v(String tag, String msg, Throwable tr) {

                }

                @Override
                public void i(String tag, String msg) {
                    loggerListener.i(tag, msg);
                }

                @Override
                public void i(String tag, String msg, Throwable tr) {

                }

                @Override
                public void w(String tag, String msg) {
                    loggerListener.w(tag, msg);
                }

                @Override
                public void w(String tag, String msg, Throwable tr) {

                }

                @Override
                public void e(String tag, String msg) {
                    loggerListener.e(tag, msg);
                }

                @Override
                public void e(String tag, String msg, Throwable tr) {

                }
            });
        }
    }

    public static void joinSessionAsAnonymousUser(String displayName, String sessionKey, OnSessionEventListener sessionListener, ApiCallback<MxSession> sessionExecutor) throws Exception {
        // Argument checks precede the thread check, so these errors surface even on the main
        // thread. When several checks fail, the uninitialized error wins: with no initialize and a
        // null listener, the message asks for Initialize.
        if (sInitialized && sessionListener != null && sessionExecutor != null) {
            MxSessionManager.assertNonMainThread();
            MxSessionManager.getInstance().joinSessionAsAnonymousUser(displayName, sessionKey, sessionListener, sessionExecutor);
        } else if (!sInitialized) {
            throw new Exception("MxSession.Initialize must be called firstly");
        } else {
            throw new Exception("listener/callback is required!");
        }
    }

    public static void joinSessionWithAccessToken(String sessionId, String accessToken, String pin, OnSessionEventListener sessionListener, ApiCallback<MxSession> sessionExecutor) throws Exception {
        // Token and pin go straight to the manager; this layer checks only initialization,
        // listener and callback, not the credentials.
        if (sInitialized && sessionListener != null && sessionExecutor != null) {
            MxSessionManager.assertNonMainThread();
            MxSessionManager.getInstance().joinSessionWithAccessToken(sessionId, accessToken, pin, sessionListener, sessionExecutor);
        } else if (!sInitialized) {
            throw new Exception("MxSession.Initialize must be called firstly");
        } else {
            throw new Exception("listener/callback is required!");
        }
    }

    public static void joinSessionWithUniqueId(String uniqueId, String firstName, String lastName, String email, String phoneNumber, String sessionKey, OnSessionEventListener sessionListener, ApiCallback<MxSession> sessionExecutor) throws Exception {
        // Same rules as the other joins with the test inverted: any failing condition enters this
        // branch, and uninitialized is reported ahead of a missing listener or callback.
        if (sessionListener == null || !sInitialized || sessionExecutor == null) {
            if (!sInitialized) {
                throw new Exception("MxSession.Initialize must be called firstly");
            } else {
                throw new Exception("listener/callback is required!");
            }
        } else {
            MxSessionManager.assertNonMainThread();
            MxSessionManager.getInstance().joinWithUniqueId(uniqueId, firstName, lastName, email, phoneNumber, sessionKey, sessionListener, sessionExecutor);
        }
    }
}
