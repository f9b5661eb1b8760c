/*
 * Builds and shows the app's default Android alert popups, turning text resource keys into titles,
 * messages and button captions. Every dialog goes through render, or renderTextInputPopup, and
 * then dialogActions, which shows it at once while the app is in the foreground and otherwise
 * hands it to DialogsManager to show later. DialogsManager also holds the active dialogs and a
 * critical-dialog flag; once the session-expired or error-screen popup sets that flag, render
 * returns null and builds no further dialogs. Methods that need a yes/no answer wrap the dialog in
 * a Single that a button press resolves. Many interface methods are left empty or return null.
 */
package com.zennotor.vcc.android.components.popup

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.reactivex.Single
import timber.log.Timber
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.helpers.InteractionTypeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorAppVisibilityState

/**
 * Default PopupRenderingComponent; open so subclasses can override render and
 * renderTextInputPopup, the two points every dialog passes through.
 */
open class PelviTorDefaultPopupRenderingComponent(
    val textResourcesProvider: ITextResourcesProvider,
    val clientWindowStateController: ClientWindowStateController,
    val exitActionsNavigator: ExitActionsNavigator,
    val dialogsManager: DialogsManager
) : PopupRenderingComponent {

    /**
     * Only the Foreground visibility state counts as active, so any other state sends new dialogs
     * to the display queue instead of showing them.
     */
    private fun isActive(): Boolean {
        return clientWindowStateController.appVisibilityState == PelvitorAppVisibilityState.Foreground
    }

    /**
     * Left empty, so no permission check or dialog happens here.
     */
    override fun checkForDisabledPermission(
        context: Context,
        permission: CharSequence,
        acceptButtonAction: (() -> Unit)?
    ) {}

    /**
     * Shows a non-cancelable session-expired dialog whose close button calls
     * exitActionsNavigator.sessionExpired(), then marks it as critical.
     */
    override fun showSessionExpiredPopup(context: Context, messageCode: String) {
        Timber.d("showSessionExpiredPopup: code: $messageCode")

        // Resolves the message code to a text resource key; null if no such key exists
        val key = try {
            Timber.d("asKey extension for:$messageCode")
            // Enum valueOf throws IllegalArgumentException for a name that is not a constant, e.g.
            // an unknown server code; the catch turns that into a null key instead of failing.
            ApplicationTextResourcesKey.valueOf(messageCode).also {
                Timber.d("asKey extension for:$messageCode = $it")
            }
        } catch (e: Exception) {
            Timber.e(e, "asKey extension error")
            null
        }

        // render runs before the flag is set, so this dialog itself is not blocked; the flag is
        // then set through run on the result even when render returned null.
        render(
            context,
            message = textResourcesProvider.getText(key),
            title = textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle),
            acceptButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.CloseWindowButtonCaption),
            acceptButtonAction = { exitActionsNavigator.sessionExpired() })
            .run {
                // From here on render returns null, so no later popup of this class appears over
                // the session-expired dialog.
                dialogsManager.isCriticalDialogDisplayed = true
            }
    }

    override fun technicalDisconnectDialog(context: Context, acceptButtonAction: (() -> Unit)?) {
        // no implementation
    }

    override fun backOutInitialization(context: Context, acceptButtonAction: (() -> Unit)?) {
        // no implementation
    }

    override fun showInteractionChangeDialog(
        context: Context,
        currentInteractionType: InteractionType,
        interactionType: InteractionType,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // no implementation
    }

    /**
     * The caller supplies the message text, and the two buttons are Disconnect and Cancel; both
     * caller actions may be null.
     */
    override fun showDisconnectInteractionPopup(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        render(
            context,
            message,
            acceptButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectButtonCaption),
            denyButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.CancelButtonCaption),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction
        )
    }

    override fun onInteractionFinished(context: Context, acceptButtonAction: (() -> Unit)?) {
        // Arguments are positional: message, title, accept caption, no deny button, the caller's
        // accept action, no deny action.
        render(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.ErrorViewDefaultDisconnectInfo),
            textResourcesProvider.getText(ApplicationTextResourcesKey.PopupErrorTitle),
            textResourcesProvider.getText(ApplicationTextResourcesKey.BusinessErrorClose),
            null,
            acceptButtonAction,
            null
        )
    }

    override fun onAuthorizationLogin(
        context: Context,
        acceptButtonAction: (loginData: Array<String>) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        // no implementation
    }

    override fun onAuthorizationPassword(
        context: Context,
        acceptButtonAction: (loginData: Array<String>) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        // no implementation
    }

    /**
     * Asks for an SMS code through renderTextInputPopup; in this class that path ends in
     * renderTextInputDialog, which always throws UnsupportedOperationException.
     */
    override fun onAuthorizationSms(
        context: Context,
        acceptButtonAction: (smsCode: String) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        renderTextInputPopup(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCaption),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCaptionHeader),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationAcceptContent),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OperationAuthorizationCancelContent),
            acceptButtonAction,
            denyButtonAction
        )
    }

    /**
     * Builds the text-input dialog and registers it through dialogActions like render does, but
     * without the critical-dialog check. Subclasses must override this method to get a working
     * input popup, because renderTextInputDialog is private and always throws.
     */
    open fun renderTextInputPopup(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: ((String) -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog {
        val dialog = renderTextInputDialog(
            context, message, title, acceptButtonText, denyButtonText,
            acceptButtonAction, denyButtonAction
        )
        dialogActions(dialog)
        return dialog
    }

    override fun onExtendSessionRequestReceived(context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?) {
        // no implementation
    }

    /**
     * Resolves the Single with true for Continue and false for Finish. It emits only when the user
     * presses a button, so if render returns null because a critical dialog is shown, the Single
     * never emits.
     */
    override fun showTechnicalVerificationResultsAndReturnIfShouldContinue(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?
    ): Single<Boolean> {
        return Single.create { emmiter ->
            render(
                context,
                message,
                acceptButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.TechnicalSetupContinueCaption),
                denyButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.TechnicalSetupFinishCaption),
                acceptButtonAction = { emmiter.onSuccess(true) },
                denyButtonAction = { emmiter.onSuccess(false) }
            )
        }
    }

    /**
     * Shows no dialog and always emits ChangeToChat; acceptButtonAction is never called.
     */
    override fun shouldChangeConnectionType(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ): Single<ChangeInteractionTypeDecision> {
        return Single.create { emmiter ->
            emmiter.onSuccess(ChangeInteractionTypeDecision.ChangeToChat)
        }
    }

    /**
     * Proceed emits true and Cancel emits false. The texts are passed positionally as message,
     * title, accept and deny captions.
     */
    override fun shouldConnectToExistingInteractionDialog(context: Context): Single<Boolean> {
        return Single.create { emitter ->
            render(
                context,
                textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExists),
                textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExistsTitle),
                textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExistsProceed),
                textResourcesProvider.getText(ApplicationTextResourcesKey.MobileClientInteractionExistsCancel),
                { emitter.onSuccess(true) },
                { emitter.onSuccess(false) }
            )
        }
    }

    /**
     * Asks the user to agree to online legitimation, with Yes and Cancel buttons wired to the
     * caller's actions.
     */
    override fun showOlpStartPopup(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        render(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationAgreementPopupSubtitle),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationAgreementPopupTitle),
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientConversationBtnYes),
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientConversationBtnCancel),
            acceptButtonAction,
            denyButtonAction
        )
    }

    /**
     * No client-data dialog is built here; callers always get null.
     */
    override fun showOlpClientDataDialog(context: Context, listOfClientData: List<OLPClientDataModel>): Dialog? {
        return null
    }

    /**
     * Always returns null without using the list or button actions.
     */
    override fun showOlpTermsAndConditionsDialog(
        context: Context,
        viewState: OLPViewState.OLPTermsAndConditionsViewState,
        listItemAction: ((Int, Boolean) -> Unit)?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        return null
    }

    /**
     * Resolves event.message as a text resource key and shows it as a critical dialog with a
     * Disconnect button. A blank message, or a key for which getSpanned gives null, falls through
     * to the RuntimeException, so callers must only pass events whose message names a defined
     * resource.
     */
    override fun showErrorScreen(context: Context, event: PelvitorErrorEvent, acceptButtonAction: (() -> Unit)?) {
        Timber.d("showErrorScreen: event: $event")

        // takeIf turns an empty or whitespace-only message into null, which skips straight to the
        // throw.
        val message = event.message.takeIf { it.isNotBlank() }

        if (message != null) {
            // Resolves the message to a text resource key; null if no such key exists
            val key = try {
                Timber.d("asKey extension for:$message")
                ApplicationTextResourcesKey.valueOf(message).also {
                    Timber.d("asKey extension for:$message = $it")
                }
            } catch (e: Exception) {
                Timber.e(e, "asKey extension error")
                null
            }

            // getSpanned keeps any markup in the resource, unlike the plain getText used
            // elsewhere.
            val errorMessage = textResourcesProvider.getSpanned(key)

            if (errorMessage != null) {
                render(
                    context, errorMessage,
                    acceptButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectButtonCaption),
                    acceptButtonAction = acceptButtonAction
                )
                    .run {
                        // Set after render, as in showSessionExpiredPopup, so later render calls
                        // return null while this error dialog is up.
                        dialogsManager.isCriticalDialogDisplayed = true
                    }
                // Returning here is the only way out without the exception.
                return
            }
        }
        throw RuntimeException("error string not defined")
    }

    /**
     * A single OK button with no action: the button click only dismisses the dialog.
     */
    override fun showAntivirusErrorPopup(context: Context) {
        render(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileErrorFromAntivirusChecker),
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileErrorFromAntivirusCheckerHeader),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
        )
    }

    /**
     * Uses Cancel as the only button caption; pressing it just dismisses the dialog.
     */
    override fun showCustomerFileIncorrectSizePopup(context: Context) {
        render(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileTransferNotAllowedSizeErrorMessage),
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileUploadFileSizeErrorTitle),
            textResourcesProvider.getText(ApplicationTextResourcesKey.CancelButtonCaption)
        )
    }

    override fun showCustomerFileIncorrectExtension(context: Context) {
        render(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileTransferNotAllowedFileErrorMessage),
            textResourcesProvider.getText(ApplicationTextResourcesKey.ClientFileUploadFileTypeErrorTitle),
            textResourcesProvider.getText(ApplicationTextResourcesKey.CancelButtonCaption)
        )
    }

    /**
     * Inactivity warning with no title and one button running the caller's action.
     */
    override fun closePelvitor(context: Context, acceptButtonAction: (() -> Unit)?) {
        render(
            context,
            message = textResourcesProvider.getText(ApplicationTextResourcesKey.SessionInactiveWarningHeader),
            acceptButtonText = textResourcesProvider.getText(ApplicationTextResourcesKey.SessionInactiveWarningButtonCaption),
            acceptButtonAction = acceptButtonAction
        )
    }

    /**
     * Returns the dialog so the caller can dismiss it once the connection is back; the result is
     * null while a critical dialog is displayed.
     */
    override fun showReconnectDialog(context: Context): Dialog? {
        return render(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingMessage),
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileConversationChannelsReconnectingHeader),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
        )
    }

    /**
     * Warns about using mobile data instead of Wi-Fi; confirm runs acceptButtonAction and
     * disconnect runs denyButtonAction.
     */
    override fun showMobileDataUsageDialog(
        context: Context,
        acceptButtonAction: () -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        render(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimer),
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileInteractionNotOverWifiDisclaimerHeader),
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimerConfirmationButton),
            textResourcesProvider.getText(ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimerDisconnectionButton),
            acceptButtonAction,
            denyButtonAction
        )
    }

    /**
     * Reactive form of the overload above: confirm emits true, disconnect emits false.
     */
    override fun showMobileDataUsageDialog(context: Context): Single<Boolean> {
        return Single.create { emitter ->
            showMobileDataUsageDialog(context, { emitter.onSuccess(true) }, { emitter.onSuccess(false) })
        }
    }

    /**
     * One-button dialog; the caller gives the button text and the title may be null.
     */
    override fun showSimpleDialog(
        context: Context,
        message: String,
        title: CharSequence?,
        buttonText: String,
        acceptButtonAction: (() -> Unit)?
    ): Dialog? {
        return render(context, message, title, buttonText, acceptButtonAction = acceptButtonAction)
    }

    /**
     * Builds no extra-actions menu and always returns null.
     */
    override fun onExtraActionsDialog(
        context: Context,
        fileRequest: Boolean,
        chatItem: DialogListItem,
        fileItem: DialogListItem,
        cameraItem: DialogListItem,
        storageItem: DialogListItem
    ): Dialog? {
        // no implementation
        return null
    }

    /**
     * Null button captions fall back to the online legitimation accept and reject texts, so this
     * popup always has both buttons.
     */
    override fun renderOlpPopup(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence?,
        denyButtonText: CharSequence?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        return render(
            context,
            message, title,
            acceptButtonText ?: textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationAcceptDialogBox),
            denyButtonText ?: textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationRejectDialogBox),
            acceptButtonAction, denyButtonAction
        )
    }

    /**
     * Central builder for all plain popups. It returns null without building anything while a
     * critical dialog is displayed; otherwise it builds, registers and returns the dialog, which
     * may still be waiting in the queue rather than on screen.
     */
    open fun render(
        context: Context,
        message: CharSequence? = null,
        title: CharSequence? = null,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence? = null,
        acceptButtonAction: (() -> Unit)? = null,
        denyButtonAction: (() -> Unit)? = null
    ): Dialog? {
        if (dialogsManager.isCriticalDialogDisplayed) return null

        // The Builder is configured inside apply and create() is called on it once the buttons are
        // set.
        val dialog = AlertDialog.Builder(context, R.style.AlertDialog).apply {
            setTitle(title)
            setMessage(message)

            // Clicking the positive button dismisses an AlertDialog by itself, so only the
            // optional action runs here.
            setPositiveButton(acceptButtonText) { _, _ ->
                acceptButtonAction?.invoke()
            }

            // A deny button is added only when it has a caption; a denyButtonAction passed without
            // denyButtonText is never called.
            denyButtonText?.let {
                setNegativeButton(it) { i, _ ->
                    denyButtonAction?.invoke()
                    // The action runs before the dismiss, so it sees the dialog still showing.
                    i.dismiss()
                }
            }

            // Back press and outside taps cannot close the dialog, so a button press is the only
            // way out and every Single built on render resolves only through one.
            setCancelable(false)
        }.create()

        dialogActions(dialog)

        return dialog
    }

    /**
     * Always throws, so renderTextInputPopup in this class never returns a dialog.
     */
    private fun renderTextInputDialog(
        context: Context, message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: ((String) -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog {
        throw UnsupportedOperationException("Not used in default popup rendering")
    }

    /**
     * Fills ChangeConversationTypeMessagePattern with the localized name of the interaction type
     * and turns each "<br>" into a line break, because AlertDialog shows the message as plain
     * text.
     */
    fun createDialogMessageFromInteractionType(interactionType: InteractionType): CharSequence {
        return textResourcesProvider
            .run {
                getText(
                    ApplicationTextResourcesKey.ChangeConversationTypeMessagePattern,
                    InteractionTypeHelper.toString(interactionType, textResourcesProvider)
                )
                    .replace("<br>", "\n")
            }
    }

    /**
     * Registers a dialog with DialogsManager and shows or queues it; render and
     * renderTextInputPopup both call this.
     */
    fun dialogActions(dialog: Dialog) {
        // Dismissal, from a button or in code, takes the dialog off the active list.
        dialog.setOnDismissListener { dialogsManager.removeActiveDialog(dialog) }

        // On show the dialog moves from the waiting queue to the active list, so a queued dialog
        // shown later is not left in the queue. Removing a dialog that was never queued is also
        // part of this path.
        dialog.setOnShowListener {
            dialogsManager.removeDialogToDisplay(dialog)
            dialogsManager.addActiveDialog(dialog)
        }

        // Show immediately when the app is in the foreground, otherwise queue it for later
        if (isActive())
            // show() needs a live window, which is why it is only called while the app is in the
            // foreground.
            dialog.show()
        else dialogsManager.addDialogToDisplay(dialog)
    }
}
