/*
 * Stands in for the meeting engine's live session event subscription
 * (com.belrazo.binder.model.interactor.LiveSessionEvents), which the tree lacks: made for one
 * meeting board, it holds one listener per event group (session, connection, voice, video, screen
 * share, document share, recording). No meeting server is present, so subscribing yields no
 * events; cleanup drops the listeners.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;

public class LiveSessionEvents {

    private final MxBinderSdk sdk;
    private final String binderId;
    private OnSessionEventListener sessionListener;
    private OnConnectionEventListener connectionListener;
    private OnVoiceEventListener voiceListener;
    private OnVideoEventListener videoListener;
    private OnScreenShareEventListener screenShareListener;
    private OnDocumentShareEventListener documentShareListener;
    private OnRecordEventListener recordListener;

    public LiveSessionEvents(MxBinderSdk sdk, String binderId) {
        this.sdk = sdk;
        this.binderId = binderId;
    }

    public void setOnSessionEventCallback(OnSessionEventListener listener) {
        sessionListener = listener;
    }

    public void setOnConnectionEventCallback(OnConnectionEventListener listener) {
        connectionListener = listener;
    }

    public void setOnVoiceEventCallback(OnVoiceEventListener listener) {
        voiceListener = listener;
    }

    public void setOnVideoEventCallback(OnVideoEventListener listener) {
        videoListener = listener;
    }

    public void setOnScreenShareEventCallback(OnScreenShareEventListener listener) {
        screenShareListener = listener;
    }

    public void setOnDocumentShareEventCallback(OnDocumentShareEventListener listener) {
        documentShareListener = listener;
    }

    public void setOnRecordEventListener(OnRecordEventListener listener) {
        recordListener = listener;
    }

    /** No meeting server: the board's events never arrive. */
    public void subscribeEvents() {
    }

    public void cleanup() {
        sessionListener = null;
        connectionListener = null;
        voiceListener = null;
        videoListener = null;
        screenShareListener = null;
        documentShareListener = null;
        recordListener = null;
    }

    public interface OnSessionEventListener {
        void onPresenterChange();

        void onSessionLockStateChange();

        void onHostChange();

        void onSessionEnded();

        void onSessionReady();

        void onSessionExpired();

        void onSessionTimeEasped(long timeInSeconds);

        void onSessionUpdated();
    }

    public interface OnConnectionEventListener {
        void onDisconnected();

        void onReconnected();

        void onReconnectingTimeout();
    }

    public interface OnVoiceEventListener {
        void onAudioConfUpdated();

        void onAudioConfStarted();

        void onAudioConfEnded();

        void onAudioMutedByHost();

        void onAudioUnmutedByHost();
    }

    public interface OnVideoEventListener {
        void onVideoConfUpdated();

        void onVideoConfStarted();

        void onVideoConfEnded();
    }

    public interface OnScreenShareEventListener {
        void onScreenShareConfStarted();

        void onScreenShareConfUpdated();

        void onScreenShareConfEnded();

        void onScreenShareStarted(String pageItemId);

        void onScreenSharePaused();

        void onScreenShareResumed();

        void onScreenShareStopped(String pageItemId);
    }

    public interface OnDocumentShareEventListener {
        void onLaserPointerMoved(String pageId, long xPercent, long yPercent);

        void onLaserPointerCleared(String pageId);

        void onPageSharingStopped();

        void onPageSharingSwitched();
    }

    public interface OnRecordEventListener {
        void onRecordStateChanged(int state);
    }
}
