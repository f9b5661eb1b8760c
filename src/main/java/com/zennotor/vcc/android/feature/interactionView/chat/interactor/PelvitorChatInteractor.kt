/*
 * Backs the chat screen by forwarding user actions to navigators, file managers, the survey
 * component and the upload listener, and by turning callbacks from the conference, avatar,
 * consultant info, file and send-enabler sources into ChatModel events. Those events go into a
 * BehaviorSubject that is merged with the delegated messages interactor's stream, so the view
 * reads one combined modelStream. start attaches every listener, emits the current consultant info
 * and resets the new-file flags, and stop detaches them again, so the two calls are meant to be
 * paired.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.zennotor.vcc.android.components.conference.ConferenceComponent
import com.zennotor.vcc.android.components.conference.RoomActivePartiesChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesHostChangedListener
import com.zennotor.vcc.android.components.conference.RoomActivePartiesInitializeListener
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider
import com.zennotor.vcc.android.feature.interactionView.chat.AvatarChangedAction
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.feature.interactionView.chat.ConsultantInfoUpdateAction
import com.zennotor.vcc.android.feature.interactionView.chat.MessageSendingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.MessageTypingBlocked
import com.zennotor.vcc.android.feature.interactionView.chat.TypingAction
import com.zennotor.vcc.android.feature.interactionView.chat.UploadRequestModel
import com.zennotor.vcc.android.feature.interactionView.chat.UploadRequestNotificationModel
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.SendMessageEnabler
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.avatars.AvatarChangedListener
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider

/**
 * Every ChatMessagesInteractor member not overridden here is delegated to chatMessagesInteractor;
 * messageInputChanged is overridden so the input also reaches sendMessageEnabler.
 */
@Singleton
class PelvitorChatInteractor @Inject constructor(
    private val navigatorProvider: InteractionNavigatorProvider,
    private val downloadManager: FileDownloadManager,
    private val filesManager: FilesManager,
    private val uploadProvider: UploadListenerProvider,
    private val chatMessagesInteractor: ChatMessagesInteractor,
    private val conferenceComponent: ConferenceComponent,
    private val sessionProvider: SessionProvider,
    private val avatarProvider: AvatarProvider,
    private val interactionObject: IInteractionObject,
    private val textResourcesProvider: ITextResourcesProvider,
    private val chatSurveyComponent: ChatSurveyComponent,
    private val exitActionsNavigator: ExitActionsNavigator,
    private val vccFileDownloadManager: FileDownloadManager,
    private val sendMessageEnabler: SendMessageEnabler
) : ChatInteractor,
    ChatMessagesInteractor by chatMessagesInteractor,
    RoomActivePartiesChangedListener,
    RoomActivePartiesInitializeListener,
    AvatarChangedListener,
    IInteractionObject.ConsultantInfoOnChangeListener,
    RoomActivePartiesHostChangedListener,
    SendMessageEnabler.StateChangedListener {

    //region Listeners

    private fun attachListeners() {
        // Passing this registers the interactor itself, so the callbacks below fire only between
        // attachListeners and detachListeners.
        filesManager.attachFileRequestReceivedListener(this)
        conferenceComponent.attachRoomActivePartiesChangeListener(this)
        conferenceComponent.attachRoomActivePartiesInitializeListener(this)
        conferenceComponent.attachRoomActivePartiesHostChangeListener(this)
        avatarProvider.attachAvatarChangedListener(this)
        interactionObject.attachParticipantInfoUpdatedListener(this)
        sendMessageEnabler.attachStateListener(this)
    }

    /**
     * Removes each registration made in attachListeners; the order differs, but every attach has a
     * matching detach.
     */
    private fun detachListeners() {
        filesManager.detachFileRequestReceivedListener(this)
        conferenceComponent.detachRoomActivePartiesChangeListener(this)
        conferenceComponent.detachRoomActivePartiesHostChangeListener(this)
        conferenceComponent.detachRoomActivePartiesInitializeListener(this)
        avatarProvider.detachAvatarChangedListener(this)
        interactionObject.detachParticipantInfoUpdatedListener(this)
        sendMessageEnabler.detachStateListener(this)
    }

    //endregion

    //region Subject

    val publisher: BehaviorSubject<ChatModel> = BehaviorSubject.create()

    // Own events merged with the messages interactor's stream
    override val modelStream: Observable<ChatModel> =
        publisher.mergeWith(chatMessagesInteractor.modelStream)

    //endregion

    override fun backClicked() {
        exitActionsNavigator.backButtonPressed()
    }

    override fun cancelSurvey(surveyId: String) {
        chatSurveyComponent.cancelSurvey(surveyId)
    }

    override fun exitClicked() {
        exitActionsNavigator.exitButtonPressed()
    }

    /**
     * Historical and canceled files have no usable local copy, so they are fetched from the server
     * by id; other files are opened locally.
     */
    override fun fileClicked(file: PelviTorFile) {

        if (file is PelviTorFile.Historical || file is PelviTorFile.Canceled) {
            downloadManager.getFileFromServer(file.fileId)
        } else {
            // An empty path is filled from the downloader's id-to-path map and written back to the
            // file, so a later click skips the lookup; an id missing from the map throws instead
            // of opening the file.
            if (file.path.isEmpty()){
                file.path = vccFileDownloadManager.savedIdFilesPathMap[file.fileId] ?: throw IllegalArgumentException("file path is null or empty")
            }

            interactionNavigator.openFile(file)
        }
    }

    /**
     * Read on every access, so it always reflects the current session mode.
     */
    override val chatMode: SessionProvider.SessionMode
        get() = sessionProvider.sessionMode

    /**
     * Resolved from the provider on each use instead of being cached, so a replaced navigator is
     * picked up.
     */
    val interactionNavigator: InteractionNavigator
        get() = navigatorProvider.interactionNavigator

    override fun isUploadAvailable(): Boolean = filesManager.uploadFileRequest

    /**
     * Both consumers get the same input; the enabler's reaction arrives back through
     * sendingEnabled or sendingDisabled.
     */
    override fun messageInputChanged(input: CharSequence?) {
        chatMessagesInteractor.messageInputChanged(input)
        sendMessageEnabler.onInputChanged(input)

    }

    /**
     * Emits the current guest avatar with its type so the view can tell it from the host avatar.
     */
    override fun onConsultantGuestAvatarChanged() {
        publisher.onNext(
            AvatarChangedAction(
                AvatarType.GUEST,
                avatarProvider.consultantGuestAvatar
            )
        )
    }

    override fun onConsultantHostAvatarChanged() {
        publisher.onNext(
            AvatarChangedAction(
                AvatarType.HOST,
                avatarProvider.consultantHostAvatar
            )
        )
    }

    /**
     * Empty title and subtitle clear the consultant header, the same result
     * setConsultantNameAndTitle gives for a blank name.
     */
    override fun onConsultantInfoRemoved() {
        publisher.onNext(ConsultantInfoUpdateAction("", ""))
    }

    override fun onConsultantInfoUpdated() {
        setConsultantNameAndTitle()
    }

    /**
     * Relays whether a file upload request is active so the view can show or hide it.
     */
    override fun onFileRequestChanged(isActive: Boolean) {
        publisher.onNext(UploadRequestModel(isActive))
    }

    override fun onFileRequestNotificationChanged(isActive: Boolean) {
        publisher.onNext(UploadRequestNotificationModel(isActive))
    }

    override fun openExchangedFiles(option: ShowExchangedFiles) {
        interactionNavigator.openExchangedFiles(option)
    }

    override fun openSurvey(surveyId: String) {
        interactionNavigator.openChatSurvey(surveyId)
    }

    override fun pickFileFromStorage() {
        // With no upload listener set, the safe call makes the click do nothing.
        uploadProvider.uploadFileListener?.onPickFileFromStorageClicked()
    }


    override fun roomActiveAgentGuestChanged(
        partyChange: RoomActivePartiesChangedListener.ChangeType,
        partyData: PartyData?
    ) {
        // Guest changes are only logged and emit no model.
        Timber.d("roomActiveAgentGuestChanged: changeType: $partyChange, partyPublicId: $partyData")
    }

    override fun roomActiveAgentHostChanged(partyChange: RoomActivePartiesChangedListener.ChangeType) {
        // Any change type other than JOINED emits TypingAction(false), clearing the typing
        // indicator; a join emits nothing.
        if (partyChange != RoomActivePartiesChangedListener.ChangeType.JOINED) {
            publisher.onNext(TypingAction(false))
        }
    }

    /**
     * Required by the listener interface; initialization needs no action here.
     */
    override fun roomActivePartiesInitialized() {}

    override fun sendingDisabled() {
        Timber.d("sendingDisabled")
        // true means sending is blocked, so the flag is the opposite of the enabled state.
        publisher.onNext(MessageSendingBlocked(true))
    }

    override fun sendingEnabled() {
        Timber.d("sendingEnabled")
        publisher.onNext(MessageSendingBlocked(false))
    }

    override fun setConsultantNameAndTitle() {
        var title = ""
        var subTitle = ""

        // A null or blank name leaves both fields empty; for example a name of three spaces yields
        // ("", ""), and only a real name brings the subtitle text.
        if (!interactionObject.consultantFullName.isNullOrBlank()) {
            title = interactionObject.consultantFullName
            subTitle =
                textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle)
        }

        publisher.onNext(
            ConsultantInfoUpdateAction(
                title,
                subTitle
            )
        )

    }

    /**
     * An initialized interaction emits name, title and host avatar; otherwise the header is
     * cleared. The guest avatar is not emitted here.
     */
    override fun showConsultantInfo() {
        if (interactionObject.isInitialized) {
            setConsultantNameAndTitle()
            onConsultantHostAvatarChanged()
        } else {
            onConsultantInfoRemoved()
        }

    }

    override fun start() {
        Timber.d("start")
        // The messages interactor starts first, then listeners are attached before the consultant
        // info is emitted, so changes arriving after that snapshot are still received.
        chatMessagesInteractor.start()
        attachListeners()
        showConsultantInfo()
        // The enabler is started after its state listener is attached, so any state it reports at
        // start reaches sendingEnabled or sendingDisabled.
        sendMessageEnabler.start()

        // Resets all three new-file flags when the chat opens.
        filesManager.newFileReceived = false
        filesManager.newFileReceiving = false
        filesManager.newUploadFileRequestReceived = false
    }

    override fun stop() {
        Timber.d("stop")
        // Stops the enabler and messages interactor before detaching, reversing the order of
        // start.
        sendMessageEnabler.stop()
        chatMessagesInteractor.stop()
        detachListeners()
    }

    override fun takePhoto() {
        uploadProvider.uploadFileListener?.onTakePhotoClicked()
    }

    override fun typingDisabled() {
        Timber.d("typingDisabled")
        // true means typing is blocked; typingEnabled emits false.
        publisher.onNext(MessageTypingBlocked(true))
    }

    override fun typingEnabled() {
        Timber.d("typingEnabled")
        publisher.onNext(MessageTypingBlocked(false))
    }

}
