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
import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink;
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener;
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener;
import com.zennotor.vcc.android.components.video.callbacks.ClientVideoListener;
import com.zennotor.vcc.android.components.video.callbacks.ConsultantVideoListener;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponentActionListener;
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener;

public interface VideoInteractor extends MvpInteractor<VideoModel>, ConsultantVideoListener, ClientVideoListener,
        AudioRecordingListener, AudioSink.ChangeListener, NewActionInChatListener, AvatarChangedListener,
        RoomActivePartiesChangedListener, OLPComponentActionListener {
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
