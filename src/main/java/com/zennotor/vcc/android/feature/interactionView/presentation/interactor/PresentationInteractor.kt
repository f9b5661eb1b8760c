/*
 * The presentation screen's interactor (PelvitorPresentationInteractor): the drawing tools, the
 * call's buttons and the states the screen starts from.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.interactor

import com.zennotor.vcc.android.components.audio.callbacks.AudioRecordingListener
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink
import com.zennotor.vcc.android.components.chat.callbacks.NewActionInChatListener
import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.interactionView.navigation.ShowExchangedFiles
import com.zennotor.vcc.android.feature.interactionView.presentation.Microphone
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationButtonsToolMode
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedFile
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivedMessage
import com.zennotor.vcc.android.feature.interactionView.presentation.ReceivingFile
import com.zennotor.vcc.android.feature.interactionView.presentation.Speakerphone
import com.zennotor.vcc.android.rest.InteractionType

interface PresentationInteractor : MvpInteractor<PresentationModel>, AudioRecordingListener, AudioSink.ChangeListener,
    NewActionInChatListener {
    fun getToolMode(): PresentationButtonsToolMode
    fun changeSpeakerOutput()
    fun endCall()
    fun exitButtonClicked()
    val interactionType: InteractionType
    val microphoneState: Microphone
    val receivedFileState: ReceivedFile
    val receivedMessageState: ReceivedMessage
    val receivingFileState: ReceivingFile
    val speakerphoneState: Speakerphone
    fun onArrowClicked()
    fun onCursorClicked()
    fun onEraserClicked()
    fun onHighlighterClicked()
    fun openExchangedFiles(option: ShowExchangedFiles)
    fun pickFileFromStorage()
    fun start()
    fun stop()
    fun takePhoto()
    fun toggleChat()
    fun toggleMicrophone()
}
