/*
 * Drives the presentation screen of an interaction by turning audio, chat and file-upload
 * callbacks and button presses into PresentationModel values on one stream, and by forwarding
 * navigation and audio commands to the injected components. start registers this object as a
 * listener with the audio and chat components, starts a per-second call timer, subscribes to
 * upload-finished events and then emits an InteractionModel. stop reverses those registrations and
 * clears the subscriptions. The selected drawing tool lives in toolMode and is republished as an
 * Editor model on each change, while the state getters read current values straight from the
 * components.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.interactor

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentation.ChatOpened
import com.zennotor.vcc.android.feature.interactionView.presentation.Editor
import com.zennotor.vcc.android.feature.interactionView.presentation.FilesOpened
import com.zennotor.vcc.android.feature.interactionView.presentation.InteractionModel
import com.zennotor.vcc.android.feature.interactionView.presentation.Microphone
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationButtonsToolMode
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.presentation.Speakerphone
import com.zennotor.vcc.android.feature.interactionView.presentation.UpdateTimerAction
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadProcessed
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadRequest
import com.zennotor.vcc.android.feature.interactionView.presentation.UploadRequestNotification
import com.zennotor.vcc.android.rest.FileTransmissionFinishedResult
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.concurrent.TimeUnit

@Singleton
open class PelvitorPresentationInteractor @Inject constructor(
    private val interactionNavigatorProvider: InteractionNavigatorProvider,
    private val chatComponent: ChatComponent,
    private val audioComponent: AudioComponent,
    private val filesUploadStream: FileUploadEventsProvider,
    private val interactionObject: IInteractionObject,
    private val exitActionsNavigator: ExitActionsNavigator,
    private val filesManager: FilesManager
) : PresentationInteractor {
    /**
     * Holds the timer and upload subscriptions made in start so that stop can end them together.
     */
    val disposables = CompositeDisposable()
    /**
     * Because this is a BehaviorSubject, a subscriber that arrives late first receives the most
     * recent model, such as the last timer tick or tool change. Serialized, as the timer publishes
     * off the thread of the buttons.
     */
    val publisher = BehaviorSubject.create<PresentationModel>().toSerialized()

    override val modelStream: Observable<PresentationModel> = publisher

    /**
     * Starts as Cursor and changes only through the four tool-click handlers, each of which also
     * publishes the new value.
     */
    internal var toolMode: PresentationButtonsToolMode = PresentationButtonsToolMode.Cursor

    override fun getToolMode(): PresentationButtonsToolMode = toolMode

    override fun changeSpeakerOutput() {
        audioComponent.toggleSpeakerphone()
    }

    override fun endCall() {
        exitActionsNavigator.disconnectPressed()
    }

    override fun exitButtonClicked() {
        exitActionsNavigator.exitButtonPressed()
    }

    /**
     * Asks the provider again on every access instead of caching the navigator.
     */
    val interactionNavigator: InteractionNavigator
        get() = interactionNavigatorProvider.getInteractionNavigator()

    override val interactionType: InteractionType
        get() = interactionObject.interactionType

    override val microphoneState: Microphone
        get() = Microphone(audioComponent.isClientAudioRunning)

    override val receivedFileState: ReceivedFile
        get() = ReceivedFile(filesManager.newFileReceived)

    /**
     * A null "last message seen" flag counts as seen, so null gives ReceivedMessage(false) and
     * only an explicit false gives true.
     */
    override val receivedMessageState: ReceivedMessage
        get() = ReceivedMessage(!(chatComponent.isConsultantLastMessageSeen ?: true))

    override val receivingFileState: ReceivingFile
        get() = ReceivingFile(filesManager.newFileReceiving)

    override val speakerphoneState: Speakerphone
        get() = Speakerphone(audioComponent.isSpeakerphoneOn)

    override fun onArrowClicked() {
        toolMode = PresentationButtonsToolMode.Arrow
        publisher.onNext(Editor(toolMode))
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

    /**
     * Headphones and the plain speaker both publish Speakerphone(false); only
     * onChangedToSpeakerphone publishes true.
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

    override fun onCursorClicked() {
        toolMode = PresentationButtonsToolMode.Cursor
        publisher.onNext(Editor(toolMode))
    }

    override fun onEraserClicked() {
        toolMode = PresentationButtonsToolMode.Eraser
        publisher.onNext(Editor(toolMode))
    }

    override fun onHighlighterClicked() {
        toolMode = PresentationButtonsToolMode.Highlighter
        publisher.onNext(Editor(toolMode))
    }

    /**
     * The when is used as an expression, so it must cover every ActionType, and each chat action
     * maps to exactly one model with its flag set.
     */
    override fun onNewActionInChat(type: NewActionInChatListener.ActionType) {
        publisher.onNext(
            when (type) {
                NewActionInChatListener.ActionType.FILE_DOWNLOAD_STARTED ->
                    ReceivingFile(true)
                NewActionInChatListener.ActionType.FILE_DOWNLOAD_FINISHED ->
                    ReceivedFile(true)
                NewActionInChatListener.ActionType.TEXT ->
                    ReceivedMessage(true)
                NewActionInChatListener.ActionType.UPLOAD_REQUEST_ACTIVE ->
                    UploadRequest(true)
                NewActionInChatListener.ActionType.UPLOAD_REQUEST_INACTIVE ->
                    UploadRequest(false)
                NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_ACTIVE ->
                    UploadRequestNotification(true)
                NewActionInChatListener.ActionType.UPLOAD_REQUEST_NOTIFICATION_INACTIVE ->
                    UploadRequestNotification(false)
            }
        )
    }

    override fun openExchangedFiles(option: ShowExchangedFiles) {
        // The FilesOpened model is published before navigation, so subscribers see it before the
        // exchanged-files view opens.
        publisher.onNext(FilesOpened())
        interactionNavigator.openExchangedFiles(option)
    }

    override fun pickFileFromStorage() {
        interactionNavigator.openFileFromStoragePicker()
    }

    override fun start() {
        // Passing this registers the class for the recording, audio-sink and chat callbacks above;
        // none of those handlers fire until start has run.
        audioComponent.attachAudioRecordingListener(this)
        audioComponent.attachAudioSinkChangeListener(this)
        chatComponent.attachNewActionInChatListener(this)
        // The timer is started through an open method so that a subclass can replace it.
        this.startCallTimer()
        disposables.add(
            filesUploadStream.fileUploadFinishedEventStream.subscribeWithDefaults {
                this.onUploadFinished(it)
            }
        )

        // The InteractionModel goes out last, after every listener and subscription is in place.
        publisher.onNext(InteractionModel(interactionType))
    }

    // Publishes the audio call duration in seconds once per second.
    open fun startCallTimer() {
        // interval(0, 1, SECONDS) emits at once and then every second, so the first tick needs no
        // one-second wait; an audioCallDiff of 65000 publishes 65.
        disposables.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeWithDefaults { publisher.onNext(UpdateTimerAction(interactionObject.audioCallDiff / 1000)) }
        )
    }

    override fun stop() {
        audioComponent.detachAudioRecordingListener(this)
        audioComponent.detachAudioSinkChangeListener(this)
        chatComponent.detachNewActionInChatListener(this)
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // start can add new ones to it.
        disposables.clear()
    }

    override fun takePhoto() {
        interactionNavigator.openTakePhotoView()
    }

    override fun toggleChat() {
        // ChatOpened is published before the chat is opened, following the same order as
        // openExchangedFiles.
        publisher.onNext(ChatOpened())
        interactionNavigator.openChat()
    }

    override fun toggleMicrophone() {
        audioComponent.toggleClientRecording()
    }

    private fun onUploadFinished(uploadFinishedEvent: FileUploadFinishedEvent) {
        // Only a Success result, matched by reference, publishes UploadProcessed; any other result
        // is ignored and produces no model.
        if (uploadFinishedEvent.result === FileTransmissionFinishedResult.Success) {
            publisher.onNext(UploadProcessed())
        }
    }
}
