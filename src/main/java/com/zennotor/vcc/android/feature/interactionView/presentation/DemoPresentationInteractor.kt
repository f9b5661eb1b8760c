/*
 * Extends the Pelvitor presentation interactor with consultant info updates and annotation tool
 * switching for the presentation screen. It registers itself as the interaction object's
 * consultant info listener in start and unregisters in stop, so consultant changes reach publisher
 * only between those calls. Each consultant change is pushed to publisher as a
 * ConsultantInfoUpdateAction. Each tool button click flips the inherited toolMode and pushes an
 * Editor model carrying the new mode.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import javax.inject.Inject
import javax.inject.Singleton
import com.zennotor.vcc.android.components.audio.AudioComponent
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PelvitorPresentationInteractor
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.events.FileUploadEventsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

@Singleton
class DemoPresentationInteractor @Inject constructor(
    navigatorProvider: InteractionNavigatorProvider,
    chatComponent: ChatComponent,
    audioComponent: AudioComponent,
    filesUploadStream: FileUploadEventsProvider,
    private val interactionObject: IInteractionObject,
    private val textResourcesProvider: ITextResourcesProvider,
    exitActionsNavigator: ExitActionsNavigator,
    filesManager: FilesManager
) : PelvitorPresentationInteractor(
    navigatorProvider,
    chatComponent,
    audioComponent,
    filesUploadStream,
    interactionObject,
    exitActionsNavigator,
    filesManager
), IInteractionObject.ConsultantInfoOnChangeListener {

    /**
     * Pairs the consultant's full name with the configured avatar title text, so every consultant
     * gets the same title string.
     */
    override fun onConsultantInfoUpdated() {
        publisher.onNext(
            ConsultantInfoUpdateAction(
                interactionObject.consultantFullName,
                textResourcesProvider.getText(ApplicationTextResourcesKey.ConsultantAvatarTitle)
            )
        )
    }

    override fun onConsultantInfoRemoved() {
        // An empty name and title signal that no consultant is assigned.
        publisher.onNext(ConsultantInfoUpdateAction("", ""))
    }

    override fun start() {
        super.start()
        interactionObject.attachParticipantInfoUpdatedListener(this)
        // Emits the current consultant info at once instead of waiting for the first listener
        // callback.
        onConsultantInfoUpdated()
    }

    override fun stop() {
        // Detaches before the parent stop, the reverse of the order used in start.
        interactionObject.detachParticipantInfoUpdatedListener(this)
        super.stop()
    }

    override fun onHighlighterClicked() {
        // Toggle: clicking the active tool returns to Cursor, otherwise Highlighter replaces
        // whatever mode was set. For example, Highlighter then Highlighter gives Cursor, and
        // Eraser then Highlighter gives Highlighter.
        toolMode =
            if (toolMode == PresentationButtonsToolMode.Highlighter)
                PresentationButtonsToolMode.Cursor
            else
                PresentationButtonsToolMode.Highlighter

        publisher.onNext(Editor(toolMode))
    }

    override fun onEraserClicked() {
        toolMode =
            if (toolMode == PresentationButtonsToolMode.Eraser)
                PresentationButtonsToolMode.Cursor
            else
                PresentationButtonsToolMode.Eraser

        publisher.onNext(Editor(toolMode))
    }

    override fun onArrowClicked() {
        toolMode =
            if (toolMode == PresentationButtonsToolMode.Arrow)
                PresentationButtonsToolMode.Cursor
            else
                PresentationButtonsToolMode.Arrow

        publisher.onNext(Editor(toolMode))
    }
}
