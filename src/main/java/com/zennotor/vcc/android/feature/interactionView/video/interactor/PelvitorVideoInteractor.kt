/*
 * Turns callbacks from the video, audio, chat, avatar, conference and OLP components into
 * VideoModel events on one BehaviorSubject, and forwards the user's taps to those components, the
 * navigators and the upload listener. start() registers this object as a listener on each
 * component, pushes a snapshot of camera, microphone and guest state, and starts a one-second call
 * timer. stop() detaches the same listeners and cancels the timer. The subject replays only its
 * latest item, so a late subscriber gets one event, not every state. The get...State methods exist
 * to read current values directly.
 */
package com.zennotor.vcc.android.feature.interactionView.video.interactor

import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.navigation.UserPermissionsInteractor
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.video.VideoComponent
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.android.feature.interactionView.video.Camera
import com.zennotor.vcc.android.feature.interactionView.video.ChatOpened
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestStateChange
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantGuestView
import com.zennotor.vcc.android.feature.interactionView.video.ConsultantView
import com.zennotor.vcc.android.feature.interactionView.video.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.video.Microphone
import com.zennotor.vcc.android.feature.interactionView.video.PreviewMaximized
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.video.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.video.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.video.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.video.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequest
import com.zennotor.vcc.android.feature.interactionView.video.UploadRequestNotification
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import java.util.concurrent.TimeUnit

internal open class PelvitorVideoInteractor
@Inject constructor(
    private val interactionNavigatorProvider: InteractionNavigatorProvider,
    private val userInteractorProvider: UserInteractorProvider,
    private val chatComponent: ChatComponent,
    private val audioComponent: AudioComponent,
    private val videoComponent: VideoComponent,
    private val conferenceComponent: ConferenceComponent,
    private val avatarProvider: AvatarProvider,
    private val uploadProvider: UploadListenerProvider,
    private val olpComponent: OLPComponent,
    private val interactionObject: IInteractionObject,
    private val exitActionsNavigator: ExitActionsNavigator,
    private val filesManager: FilesManager) : VideoInteractor {
    // Every kind of model event shares this one subject, so a new subscriber receives only
    // whichever event was emitted last. For example, after Camera then Microphone, it sees only
    // Microphone.
    val publisher = BehaviorSubject.create<VideoModel>()
    // Typed as Observable so consumers get the read side only; events are pushed through
    // publisher.
    override val modelStream: Observable<VideoModel> = publisher

    // Read from the provider on every access rather than cached, so it always reflects the
    // provider's current navigator.
    val interactionNavigator: InteractionNavigator
        get() = interactionNavigatorProvider.interactionNavigator

    // Resolved on each access, like interactionNavigator.
    private val userPermissionsInteractor: UserPermissionsInteractor
        get() = userInteractorProvider.userPermissionsInteractor

    // Holds the call-timer subscription and is cleared in stop().
    val disposables = CompositeDisposable()

    override fun backButtonClicked() {
        exitActionsNavigator.backButtonPressed()
    }

    override fun clientVideoPaused() {
        publisher.onNext(Camera(false))
    }

    override fun clientVideoStarted() {
        publisher.onNext(Camera(true))
    }

    // The id "a" emits ConsultantView carrying the display name of the PartyRole.Agent party,
    // which may be null. "aII" emits ConsultantGuestView. Any other id only logs an error and
    // emits nothing.
    override fun consultantVideoStarted(directionId: String) {
        when (directionId) {
            "a" -> {
                val partyData = conferenceComponent.getPartyData(PartyRole.Agent)
                publisher.onNext(ConsultantView(true, partyData?.displayName))
            }
            "aII" -> {
                publisher.onNext(ConsultantGuestView(true))
            }
            else -> Timber.e("showConsultantVideoPlayerView wrong direction id:" + directionId)
        }
    }

    // Mirrors consultantVideoStarted with the same ids, but the hidden ConsultantView carries no
    // display name.
    override fun consultantVideoStopped(directionId: String) {
        when (directionId) {
            "a" -> {
                publisher.onNext(ConsultantView(false))
            }
            "aII" -> {
                publisher.onNext(ConsultantGuestView(false))
            }
            else -> Timber.e("hideConsultantVideoPlayerView wrong direction id:" + directionId)
        }
    }

    override fun endCall() {
        exitActionsNavigator.disconnectPressed()
    }

    // These getters query the components directly and emit nothing.
    override fun getCameraState(): Camera = Camera(videoComponent.isClientVideoRunning())

    override fun getMicrophoneState(): Microphone = Microphone(audioComponent.isClientAudioRunning())

    override fun getReceivedFileState(): ReceivedFile = ReceivedFile(filesManager.newFileReceived)

    // A null from isConsultantLastMessageSeen counts as seen, so it yields ReceivedMessage(false).
    // A false result becomes ReceivedMessage(true), meaning unread.
    override fun getReceivedMessageState(): ReceivedMessage = ReceivedMessage(!(chatComponent.isConsultantLastMessageSeen() ?: true))

    override fun getReceivingFileState(): ReceivingFile = ReceivingFile(filesManager.newFileReceiving)

    override fun getSpeakerphoneState(): Speakerphone = Speakerphone(audioComponent.isSpeakerphoneOn())

    override fun getUploadRequestNotificationState(): UploadRequestNotification {
        return UploadRequestNotification(filesManager.newUploadFileRequestReceived)
    }

    override fun onAudioRecordingPaused() {
        publisher.onNext(Microphone(false))
    }

    override fun onAudioRecordingStarted() {
        publisher.onNext(Microphone(true))
    }

    override fun onAudioRecordingStopped() {
        publisher.onNext(Microphone(false))
    }

    override fun onChangeCameraPreview(maximize: Boolean) {
        publisher.onNext(PreviewMaximized(maximize))
    }

    override fun onChangedToHeadphones() {
        publisher.onNext(Speakerphone(false))
    }

    // Switching to the speaker emits Speakerphone(false), the same as headphones; only
    // onChangedToSpeakerphone emits true.
    override fun onChangedToSpeaker() {
        publisher.onNext(Speakerphone(false))

    }

    override fun onChangedToSpeakerphone() {
        publisher.onNext(Speakerphone(true))
    }

    override fun onConsultantGuestAvatarChanged() {
        publisher.onNext(ConsultantAvatarUpdated(AvatarType.GUEST, avatarProvider.consultantGuestAvatar))
    }

    override fun onConsultantHostAvatarChanged() {
        publisher.onNext(ConsultantAvatarUpdated(AvatarType.HOST, avatarProvider.consultantHostAvatar))
    }

    // Each chat action maps to exactly one model event. The trailing let makes the when an
    // expression, so the compiler requires every ActionType constant to be handled.
    override fun onNewActionInChat(type: NewActionInChatListener.ActionType) {
        when (type) {
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED -> {
                publisher.onNext(ReceivingFile(true))
            }
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_FINISHED -> {
                publisher.onNext(ReceivedFile(true))
            }
            NewActionInChatListener.ActionType.TEXT -> {
                publisher.onNext(ReceivedMessage(true))
            }
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_ACTIVE -> {
                publisher.onNext(UploadRequest(true))
            }
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_INACTIVE -> {
                publisher.onNext(UploadRequest(false))
            }
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE -> {
                publisher.onNext(UploadRequestNotification(true))
            }
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE -> {
                publisher.onNext(UploadRequestNotification(false))
            }
        }.let { }
    }

    override fun onSwapCameraRequested() {
        swapCamera()
    }

    // Navigation happens before FilesOpened is emitted.
    override fun openExchangedFiles(option: ShowExchangedFiles) {
        interactionNavigator.openExchangedFiles(option)
        publisher.onNext(FilesOpened())
    }

    // If no upload listener is registered, the click does nothing.
    override fun pickFileFromStorage() {
        uploadProvider.uploadFileListener?.onPickFileFromStorageClicked()
    }

    // JOINED passes the party's display name, which may be null; LEFT emits without one.
    override fun roomActiveAgentGuestChanged(partyChange: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {
        when (partyChange) {
            RoomActivePartiesChangedListener.ChangeType.JOINED -> {
                publisher.onNext(ConsultantGuestStateChange(true, partyData?.displayName))
            }
            RoomActivePartiesChangedListener.ChangeType.LEFT -> {
                publisher.onNext(ConsultantGuestStateChange(false))
            }
        }
    }

    // Listeners are attached before the snapshot in checkState is taken, so changes that arrive
    // after it are still delivered. Client video is resumed only when the video component requests
    // it, and its start is reported through the client video listener already attached.
    override fun start() {
        Timber.d("Videointeractor start")
        videoComponent.attachConsultantVideoListener(this)
        videoComponent.attachClientVideoListener(this)
        audioComponent.attachAudioRecordingListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        chatComponent.attachNewActionInChatListener(this)
        avatarProvider.attachAvatarChangedListener(this)
        conferenceComponent.attachRoomActivePartiesChangeListener(this)
        olpComponent.attachOLPListener(this)

        checkState()
        checkChatUnreadedMessages()
        if (videoComponent.shouldResumeClientVideo) {
            videoComponent.startClientVideo()
        }
        startCallTimer()
    }

    // Open so the timer can be overridden. With a delay of 0 it fires at once, then every second.
    open fun startCallTimer() {
        disposables.add(Observable
                .interval(TIMER_DELAY, TIMER_INTERVAL, TimeUnit.SECONDS)
                .subscribeWithDefaults {
                    // audioCallDiff is integer-divided by 1000, so 65400 becomes 65.
                    publisher.onNext(UpdateTimerAction(interactionObject.audioCallDiff / 1000))
                })
    }

    // Detaches exactly the listeners attached in start(). clear() cancels the timer but leaves the
    // CompositeDisposable usable, so a later start() can add a new timer.
    override fun stop() {
        Timber.d("Videointeractor stop")
        videoComponent.detachConsultantVideoListener(this)
        videoComponent.detachClientVideoListener(this)
        audioComponent.detachAudioRecordingListener(this)
        audioComponent.detachAudioSinkChangeListener(this)
        chatComponent.detachNewActionInChatListener(this)
        avatarProvider.detachAvatarChangedListener(this)
        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        olpComponent.detachOLPListener(this)

        disposables.clear()
    }

    override fun swapCamera() {
        videoComponent.swapCamera()
    }

    override fun takePhoto() {
        uploadProvider.uploadFileListener?.onTakePhotoClicked()
    }

    // A running camera is paused. Otherwise video permission is requested, and only a
    // PermissionGranted response starts the client video; a denial leaves the camera off and emits
    // nothing.
    override fun toggleCamera() {
        if (videoComponent.isClientVideoRunning()) {
            videoComponent.pauseClientVideo(true)

        } else {
            userPermissionsInteractor
                    .askForVideoPermission()
                    .filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
                    .subscribeWithDefaults {
                        videoComponent.startClientVideo()
                    }
        }
    }

    // ChatOpened is emitted before the chat screen is opened.
    override fun toggleChat() {
        Timber.d("VideoToggleChat")
        publisher.onNext(ChatOpened())
        interactionNavigator.openChat()
    }

    // The same toggleClientRecording call is used in both branches. When audio is not running,
    // audio permission must be granted first; any other response does nothing.
    override fun toggleMicrophone() {
        if (audioComponent.isClientAudioRunning()) {
            audioComponent.toggleClientRecording()
        } else {
            userPermissionsInteractor
                    .askForAudioPermission()
                    .filter { it is PermissionsComponent.PermissionResponse.PermissionGranted }
                    .subscribeWithDefaults {
                        audioComponent.toggleClientRecording()
                    }
        }
    }

    // Messages delivered while the app was in the background are shown as unread. The chat
    // component is then told through setMessagesDeliveredWhileBackground.
    private fun checkChatUnreadedMessages() {
        if (chatComponent.hasMessagesDeliveredWhileBackground()) {
            publisher.onNext(ReceivedMessage(true))
            chatComponent.setMessagesDeliveredWhileBackground()
        }
    }

    // The microphone value comes from getMicrophoneState(), which reads isClientAudioRunning().
    private fun checkState() {
        publisher.onNext(Camera(videoComponent.isClientVideoRunning()))
        publisher.onNext(Microphone(getMicrophoneState().isEnabled))
        refreshConferenceState()
    }

    // Always emits both a view event and a state event for the guest, with matching true or false
    // values. When a guest is present, the name comes from the PartyRole.AgentGuest party data.
    private fun refreshConferenceState() {
        if (conferenceComponent.isAgentGuestPresent()) {
            publisher.onNext(ConsultantGuestView(true))
            val partyData = conferenceComponent.getPartyData(PartyRole.AgentGuest)
            publisher.onNext(ConsultantGuestStateChange(true, partyData?.displayName))
        } else {
            publisher.onNext(ConsultantGuestView(false))
            publisher.onNext(ConsultantGuestStateChange(false))
        }
    }

    companion object {
        /**
         * Initial delay and period for the call timer, both in seconds.
         */
        private const val TIMER_DELAY = 0L
        private const val TIMER_INTERVAL = 1L
    }
}
