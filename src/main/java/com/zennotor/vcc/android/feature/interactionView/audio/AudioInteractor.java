/*
 * The audio screen's interactor (PelvitorAudioInteractor): the call's buttons (end, speaker,
 * microphone, photo, files, chat) and the states the screen starts from.
 */
package com.zennotor.vcc.android.feature.interactionView.audio;

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor;
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles;
import com.zennotor.vcc.shared.interaction.avatars.AvatarData;

public interface AudioInteractor extends MvpInteractor<AudioModel> {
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
