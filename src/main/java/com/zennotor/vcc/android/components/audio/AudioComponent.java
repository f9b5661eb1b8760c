/*
 * The call's audio as the screens see it (PelviTorAudioComponent): the customer's recording, the
 * speakerphone and headset, audio focus, and the playing and recording listeners.
 */
package com.zennotor.vcc.android.components.audio;

import android.content.Context;
import com.zennotor.vcc.android.components.audio.callbacks.AudioPlayingListener;
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink;

public interface AudioComponent extends AudioFocus.ChangeListener {
    void abandonAudioFocusListener();
    void attachAudioFocusChangeListener(AudioFocus.ChangeListener listener);
    void attachAudioPlayingListener(AudioPlayingListener listener);
    void attachAudioRecordingListener(AudioRecordingListener listener);
    void attachAudioSinkChangeListener(AudioSink.ChangeListener listener);
    void detachAudioFocusChangeListener(AudioFocus.ChangeListener listener);
    void detachAudioPlayingListener(AudioPlayingListener listener);
    void detachAudioRecordingListener(AudioRecordingListener listener);
    void detachAudioSinkChangeListener(AudioSink.ChangeListener listener);
    boolean isClientAudioPaused();
    boolean isClientAudioRunning();
    boolean isClientAudioStopped();
    boolean isHeadsetOn();
    boolean isSpeakerphoneOn();
    void pauseClientRecording(boolean pausedManually);
    void release();
    void requestAudioFocus();
    void startClientRecording();
    void startListeningToSinkChanges(Context context);
    void stopListeningToSinkChanges(Context context);
    void toggleClientRecording();
    void toggleSpeakerphone();
    void turnOffSpeakerphone();
    void turnOnSpeakerphone();
}
