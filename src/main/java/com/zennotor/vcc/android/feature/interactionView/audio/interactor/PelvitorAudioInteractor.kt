/*
 * Keeps a single stream of audio-screen model updates for an active call, fed from audio, chat,
 * avatar, conference and file-upload callbacks, plus a one-second call timer. start() publishes a
 * timer tick, the microphone, conference and unread-chat states, then registers this object as a
 * listener on each component. stop() undoes the registrations and disposes the timer and upload
 * subscriptions. User actions either forward to the navigators and audio component or publish a
 * model event directly. Because the subject is a BehaviorSubject, a view that subscribes late
 * still receives the most recent update.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.interactor

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider
import com.zennotor.vcc.android.components.navigation.UserPermissionsInteractor
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.ChatOpened
import com.zennotor.vcc.android.feature.interactionView.audio.ConferenceStarted
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantGuestAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.ConsultantHostAvatarUpdated
import com.zennotor.vcc.android.feature.interactionView.audio.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.audio.Microphone
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.audio.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.audio.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.audio.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.audio.UploadProcessed
import com.zennotor.vcc.android.feature.interactionView.audio.UploadRequest
import com.zennotor.vcc.android.feature.interactionView.audio.UploadRequestNotification
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider
import java.util.concurrent.TimeUnit

/**
 * One shared instance, so start() and stop() must be called in pairs: a second start() without a
 * stop() registers the listeners again and runs a second timer.
 */
@Singleton
open class PelvitorAudioInteractor @Inject constructor (
        private val interactionNavigatorProvider: InteractionNavigatorProvider,
        private val userInteractorProvider: UserInteractorProvider,
        private val audioComponent: AudioComponent,
        private val filesUploadStream: FileUploadEventsProvider,
        private val avatarProvider: AvatarProvider,
        private val chatComponent: ChatComponent,
        private val conferenceComponent: ConferenceComponent,
        private val interactionObject: IInteractionObject,
        private val exitActionsNavigator: ExitActionsNavigator,
        private val filesManager: FilesManager) : AudioInteractor {

    /**
     * All updates go through this subject; it replays only the latest AudioModel to each new
     * subscriber, not the full history.
     */
    val publisher : BehaviorSubject<AudioModel> = BehaviorSubject.create()
    /**
     * Same object as publisher, but typed as a plain Observable so that getModelStream() callers
     * cannot push events into it.
     */
    override val modelStream : Observable<AudioModel> = publisher
    /**
     * Holds the timer and upload-stream subscriptions; clear() in stop() disposes them but leaves
     * the container usable for the next start().
     */
    val disposables = CompositeDisposable()

    /**
     * The timer, microphone, conference and unread-chat updates are published before the listeners
     * are attached, so the view has starting values before any callback arrives.
     */
    override fun start() {
        Timber.d("PelvitorAudioInteractor start")
        startCallTimer()
        checkState()
        checkChatUnreadedMessages()

        attachListeners()
    }
    /**
     * Detaching first stops component callbacks; clearing then ends the timer and the
     * upload-stream subscription, which detachListeners does not remove.
     */
    override fun stop() {
        Timber.d("PelvitorAudioInteractor stop")
        detachListeners()
        disposables.clear()
    }

    /**
     * Read from the provider on every access rather than cached, so it always uses the provider's
     * current navigator.
     */
    val interactionNavigator : InteractionNavigator
        get() = interactionNavigatorProvider.interactionNavigator

    private val userPermissionsInteractor : UserPermissionsInteractor
        get() = userInteractorProvider.userPermissionsInteractor

    override fun endCall() {
        exitActionsNavigator.disconnectPressed()
    }

    override fun returnToInteraction() {
        exitActionsNavigator.backButtonPressed()
    }

    override fun changeSpeakerOutput() {
        audioComponent.toggleSpeakerphone()
    }
    /**
     * When client audio is already running this simply toggles recording. Otherwise it first asks
     * for audio permission and toggles only on PermissionGranted; any other response is filtered
     * out and nothing happens.
     */
    override fun toggleMicrophone() {
        if (audioComponent.isClientAudioRunning){
            audioComponent.toggleClientRecording()
        } else {
            userPermissionsInteractor.askForAudioPermission()
                    .filter { it is PermissionsComponent.PermissionResponse.PermissionGranted}
                    .subscribeWithDefaults(
                            onSuccess = { _ -> audioComponent.toggleClientRecording() }
                    )
        }
    }

    override fun getMicrophoneState(): Microphone {
        return Microphone(audioComponent.isClientAudioRunning)
    }

    override fun getSpeakerphoneState(): Speakerphone {
        return Speakerphone(audioComponent.isSpeakerphoneOn)
    }

    /**
     * True only when isConsultantLastMessageSeen is exactly false, so any other value reports no
     * unread message.
     */
    override fun getReceivedMessageState(): ReceivedMessage {
        return ReceivedMessage(chatComponent.isConsultantLastMessageSeen == false)
    }

    override fun getReceivingFileState(): ReceivingFile {
         return ReceivingFile(filesManager.newFileReceiving)
    }

    override fun getReceivedFileState(): ReceivedFile {
        return ReceivedFile(filesManager.newFileReceived)
    }

    override fun getUploadRequestNotificationState(): UploadRequestNotification {
        return UploadRequestNotification(filesManager.newUploadFileRequestReceived)
    }

    override fun takePhoto() {
        interactionNavigator.openTakePhotoView()
    }

    override fun openExchangedFiles(option: ShowExchangedFiles) {
        interactionNavigator.openExchangedFiles(option)
        // FilesOpened is published after navigation has been requested, so the view can clear its
        // file indicators.
        publisher.onNext(FilesOpened())
    }

    override fun toggleChat() {
        Timber.d("ChatOpened")
        // ChatOpened is published before the background-delivery flag is reset and the chat is
        // opened.
        publisher.onNext(ChatOpened())
        chatComponent.setMessagesDeliveredWhileBackground()
        interactionNavigator.openChat()
    }

    override fun pickFileFromStorage() {
        interactionNavigator.openFileFromStoragePicker()
    }

    override fun onConsultantHostAvatarChanged() {
        publisher.onNext(ConsultantHostAvatarUpdated(avatarProvider.consultantHostAvatar))
    }

    override fun onConsultantGuestAvatarChanged() {
        publisher.onNext(ConsultantGuestAvatarUpdated(avatarProvider.consultantGuestAvatar))
    }

    override fun getConsultantHostAvatarData(): AvatarData? {
        return avatarProvider.consultantHostAvatar
    }

    override fun getConsultantGuestAvatarData(): AvatarData? {
        return avatarProvider.consultantGuestAvatar
    }

    /**
     * Recording callbacks map to the microphone flag: started gives true, while both stopped and
     * paused give false.
     */
    override fun onAudioRecordingStarted() {
        publisher.onNext(Microphone(true))
    }

    override fun onAudioRecordingStopped() {
        publisher.onNext(Microphone(false))
    }

    override fun onAudioRecordingPaused() {
        publisher.onNext(Microphone(false))
    }

    /**
     * Only a switch to speakerphone publishes true; headphones and the plain speaker both publish
     * Speakerphone(false).
     */
    override fun onChangedToHeadphones() {
        publisher.onNext(Speakerphone(false))
    }

    override fun onChangedToSpeaker() {
        publisher.onNext(Speakerphone(false))
    }

    override fun onChangedToSpeakerphone() {
        publisher.onNext(Speakerphone(true))
    }

    /**
     * Registers this object with six listener sets across three components. The upload
     * subscription goes into disposables, and stream errors are only logged as warnings, which
     * also ends that subscription.
     */
    private fun attachListeners(){
        audioComponent.attachAudioSinkChangeListener(this)
        audioComponent.attachAudioRecordingListener(this)
        chatComponent.attachNewActionInChatListener(this)
        avatarProvider.attachAvatarChangedListener(this)
        conferenceComponent.attachRoomActivePartiesChangeListener(this)
        conferenceComponent.attachRoomActivePartiesInitializeListener(this)
        disposables.add(filesUploadStream.fileUploadFinishedEventStream.subscribe(
                {fileUploadFinishedEvent -> onUploadFinished(fileUploadFinishedEvent) },
                {error -> Timber.w(error)}
        ))
    }
    /**
     * Mirrors attachListeners, with the upload-stream subscription left for disposables.clear() in
     * stop().
     */
    private fun detachListeners(){
        audioComponent.detachAudioSinkChangeListener(this)
        audioComponent.detachAudioRecordingListener(this)
        chatComponent.detachNewActionInChatListener(this)
        avatarProvider.detachAvatarChangedListener(this)
        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        conferenceComponent.detachRoomActivePartiesInitializeListener(this)
    }

    /**
     * interval(0, 1, SECONDS) emits at once and then every second, so the timer shows a value
     * immediately. audioCallDiff is divided by 1000 before publishing; with a whole-number diff of
     * 65400 the action carries 65. Open so it can be overridden.
     */
    open fun startCallTimer() {
        disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS).subscribeWithDefaults{ _ ->
            publisher.onNext(UpdateTimerAction(interactionObject.audioCallDiff / 1000))
        })
    }
    /**
     * Messages that arrived while in the background are reported once and the flag is reset, so a
     * later start() does not report them again.
     */
    private fun checkChatUnreadedMessages(){
        if (chatComponent.hasMessagesDeliveredWhileBackground()) {
            publisher.onNext(ReceivedMessage(true))
            chatComponent.setMessagesDeliveredWhileBackground()
        }
    }
    /**
     * Publishes the current microphone flag and then the conference presence, giving the view its
     * starting values.
     */
    private fun checkState() {
        publisher.onNext(Microphone(microphoneState.isEnabled))
        validateConferenceState()
    }

    /**
     * JOINED maps to ConferenceStarted(true) and LEFT to ConferenceStarted(false); all other
     * change types leave the model untouched.
     */
    override fun roomActiveAgentGuestChanged(partyChange: RoomActivePartiesChangedListener.ChangeType, partyData: PartyData?) {
        Timber.d("roomActiveAgentGuestChanged: changeType: $partyChange, agentPublicId: $partyData")
        when (partyChange) {
            RoomActivePartiesChangedListener.ChangeType.JOINED -> publisher.onNext(ConferenceStarted(true))
            RoomActivePartiesChangedListener.ChangeType.LEFT -> publisher.onNext(ConferenceStarted(false))
            else -> { /*nothing*/ }
        }
    }

    /**
     * Intentionally empty: the starting presence state comes from validateConferenceState() during
     * start().
     */
    override fun roomActivePartiesInitialized() {
    }

    /**
     * Each chat action type maps to exactly one model update. Upload-request notifications and
     * upload requests carry both an active and an inactive state, while text messages, download
     * starts and download finishes only ever publish true.
     */
    override fun onNewActionInChat(type: NewActionInChatListener.ActionType) {
        Timber.d("newActionInChat $type")
        when(type) {
            NewActionInChatListener.ActionType.TEXT -> publisher.onNext(ReceivedMessage(true))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE -> publisher.onNext(UploadRequestNotification(true))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE -> publisher.onNext(UploadRequestNotification(false))
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED -> publisher.onNext(ReceivingFile(true))
            NewActionInChatListener.ActionType.FILE_DOWNLOAD_FINISHED -> publisher.onNext(ReceivedFile(true))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_ACTIVE -> publisher.onNext(UploadRequest(true))
            NewActionInChatListener.ActionType.UPLOAD_REQUEST_INACTIVE -> publisher.onNext(UploadRequest(false))
        }
    }

    override fun onClientAvatarChanged() {
        // ignore, do not need handle it
    }

    /**
     * Only a Success result publishes UploadProcessed; every other result is dropped without any
     * update.
     */
    private fun onUploadFinished(uploadFinishedEvent: FileUploadFinishedEvent){
        if (FileTransmissionFinishedResult.Success == uploadFinishedEvent.result){
            publisher.onNext(UploadProcessed())
        }
    }

    /**
     * Open so it can be overridden. It reads isAgentGuestPresent once, at start, and after that
     * presence changes arrive through roomActiveAgentGuestChanged.
     */
    open fun validateConferenceState() {
        publisher.onNext(ConferenceStarted(conferenceComponent.isAgentGuestPresent))
    }
}
