/*
 * The video screen's interactor (PelvitorVideoInteractor): the call's buttons (end, back, camera,
 * microphone, photo, files, chat) and the states the screen starts from.
 */
package com.zennotor.vcc.android.feature.interactionView.video.interactor;

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor;
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles;
import com.zennotor.vcc.android.feature.interactionView.video.Camera;
import com.zennotor.vcc.android.feature.interactionView.video.Microphone;
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFile;
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedMessage;
import com.zennotor.vcc.android.feature.interactionView.video.ReceivingFile;
import com.zennotor.vcc.android.feature.interactionView.video.Speakerphone;
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequestNotification;
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel;

public interface VideoInteractor extends MvpInteractor<VideoModel> {
    void backButtonClicked();
    void endCall();
    Camera getCameraState();
    Microphone getMicrophoneState();
    ReceivedFile getReceivedFileState();
    ReceivedMessage getReceivedMessageState();
    ReceivingFile getReceivingFileState();
    Speakerphone getSpeakerphoneState();
    UploadRequestNotification getUploadRequestNotificationState();
    void openExchangedFiles(ShowExchangedFiles option);
    void pickFileFromStorage();
    void start();
    void stop();
    void swapCamera();
    void takePhoto();
    void toggleCamera();
    void toggleChat();
    void toggleMicrophone();
}
