/*
 * The audio screen's interactor (PelvitorAudioInteractor): the call's buttons (end, speaker,
 * microphone, photo, files, chat) and the states the screen starts from.
 */
package com.zennotor.vcc.android.feature.interactionView.audio;

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor;
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles;
import com.zennotor.vcc.shared.interaction.avatars.AvatarData;
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink;
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener;
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener;
import com.zennotor.vcc.android.components.conference.RoomActivePartiesInitializeListener;
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener;

public interface AudioInteractor extends MvpInteractor<AudioModel>, AudioSink.ChangeListener, AudioRecordingListener,
        NewActionInChatListener, AvatarChangedListener, RoomActivePartiesChangedListener,
        RoomActivePartiesInitializeListener {
    void start();
    void stop();
    void endCall();
    void returnToInteraction();
    void changeSpeakerOutput();
    void toggleMicrophone();
    Microphone getMicrophoneState();
    Speakerphone getSpeakerphoneState();
    ReceivedMessage getReceivedMessageState();
    ReceivingFile getReceivingFileState();
    ReceivedFile getReceivedFileState();
    UploadRequestNotification getUploadRequestNotificationState();
    void takePhoto();
    void openExchangedFiles(ShowExchangedFiles option);
    void toggleChat();
    void pickFileFromStorage();
    AvatarData getConsultantHostAvatarData();
    AvatarData getConsultantGuestAvatarData();
}
