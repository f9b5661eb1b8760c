/*
 * Declares the contract a UI layer implements to show every dialog of the video-call flow: errors,
 * authorization prompts, session and connection-type questions, file upload choices and OLP steps.
 * Most methods are fire-and-forget: they take a Context plus lambdas that the implementation calls
 * when the user presses accept, deny or neutral buttons, and a null lambda means nothing runs for
 * that button. A few methods instead return a Single that emits the user's decision. Several
 * return the shown Dialog?, so the caller can keep or dismiss it. Methods with an empty default
 * body are optional: an implementation that skips them shows nothing and calls none of the passed
 * actions.
 */
package com.zennotor.vcc.android.components.popup

import android.app.Dialog
import android.content.Context
import io.reactivex.Single
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.initializing.viewcontrol.models.ChangeInteractionTypeDecision
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.rest.InteractionType

/**
 * Functions for showing errors, pop-ups and other dialogs.
 */

interface PopupRenderingComponent {

    /**
     * Reports the user's choice through a Single<Boolean> rather than through callbacks, so the
     * caller learns the answer only by subscribing to the returned Single.
     */
    fun shouldConnectToExistingInteractionDialog(context: Context): Single<Boolean>

    /**
     * Displays popup with error message.
     *
     * @param event
     * @param acceptButtonAction function performed when user accept error popup
     */
    fun showErrorScreen(context: Context, event: PelvitorErrorEvent, acceptButtonAction: (() -> Unit)?)

    /**
     * Displays antivirus error popup.
     *
     * @param context
     */
    fun showAntivirusErrorPopup(context: Context)

    /**
     * Cancels initializing video call. Shows popup which confirms if user wants to back out or not.
     *
     * @param context
     * @param acceptButtonAction function performed when user accept beck out popup
     */
    fun backOutInitialization(context: Context, acceptButtonAction: (() -> Unit)?)

    /**
     * Displays popup with function acceptButtonAction executed after accept button is clicked
     * and function denyButtonAction executed after deny button is clicked.
     *
     * @param context
     * @param acceptButtonAction function performed when user accept disconnect interaction
     * @param denyButtonAction function performed when user deny disconnect interaction
     */
    fun showDisconnectInteractionPopup(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    )

    /**
     * Displays popup with function acceptButtonAction executed after accept button is clicked.
     *
     * @param context
     * @param acceptButtonAction function performed when user accept close popup
     */
    fun closePelvitor(context: Context, acceptButtonAction: (() -> Unit)?)

    /**
     * Displays popup asking for authorization password.
     *
     * @param context
     * @param acceptButtonAction is executed after accept button is clicked
     * @param denyButtonAction is executed after deny button is clicked
     */
    fun onAuthorizationPassword(
        context: Context, acceptButtonAction: (Array<String>) -> Unit, denyButtonAction: (() -> Unit)?
    )

    /**
     * Displays popup asking for authorization sms code.
     *
     * @param context
     * @param acceptButtonAction is executed after accept button is clicked
     * @param denyButtonAction is executed after deny button is clicked
     */
    fun onAuthorizationSms(
        context: Context, acceptButtonAction: (String) -> Unit, denyButtonAction: (() -> Unit)?
    )

    /**
     * Displays popup asking for authorization login.
     *
     * @param context
     * @param acceptButtonAction is executed after accept button is clicked
     * @param denyButtonAction is executed after deny button is clicked
     */
    fun onAuthorizationLogin(
        context: Context, acceptButtonAction: (Array<String>) -> Unit, denyButtonAction: (() -> Unit)?
    )

    /**
     * @param context
     * @param acceptButtonAction is executed after accept button is clicked
     */
    fun onInteractionFinished(context: Context, acceptButtonAction: (() -> Unit)?)

    /**
     * @param context
     */
    fun showCustomerFileIncorrectExtension(context: Context)

    /**
     * @param context
     */
    fun showCustomerFileIncorrectSizePopup(context: Context)

    /**
     * @param context
     */
    fun checkForDisabledPermission(context: Context, permission: CharSequence, acceptButtonAction: (() -> Unit)?)

    /**
     * @param context
     */
    fun technicalDisconnectDialog(context: Context, acceptButtonAction: (() -> Unit)?)

    /**
     * Inform the customer that the session has expired.
     *
     * @param context
     */
    fun showSessionExpiredPopup(context: Context, messageCode: String)

    /**
     * Show the message and ask the customer whether he wants to change the connection type or not.
     *
     * @param context
     * @param acceptButtonAction function performed when user clicks button for changing the
     * interaction type.
     */
    fun shouldChangeConnectionType(
        context: Context, acceptButtonAction: (() -> Unit)?
    ): Single<ChangeInteractionTypeDecision>

    /**
     * Receives both the current and the requested InteractionType, so an implementation can word
     * the prompt for that specific pair; either action may be null, in which case that button runs
     * nothing.
     */
    fun showInteractionChangeDialog(
        context: Context,
        currentInteractionType: InteractionType,
        interactionType: InteractionType,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    )

    /**
     * Show dialog. Returns single with true if user gives his consent
     * and false if not.
     *
     * @param context
     */
    fun showMobileDataUsageDialog(context: Context): Single<Boolean>

    /**
     * Callback form of the Single-returning overload above: here the accept action is required and
     * non-null, while the deny action stays optional.
     */
    fun showMobileDataUsageDialog(
        context: Context,
        acceptButtonAction: () -> Unit,
        denyButtonAction: (() -> Unit)?
    )

    /**
     * Opens the file upload options window.
     * @param itemClickedAction called with the clicked item
     */
    fun showFileUploadDialog(
        context: Context,
        itemClickedAction: (Int) -> Unit
    ) {
    }

    /**
     * Return shown dialog
     *
     * @param context
     */
    fun showReconnectDialog(context: Context): Dialog?

    /**
     * Return shown dialog
     *
     * @param context
     */
    fun showSimpleDialog(
        context: Context,
        message: String,
        title: CharSequence?,
        buttonText: String,
        acceptButtonAction: (() -> Unit)? = null
    ): Dialog?

    /**
     * Displays popup with the technical verification results.
     * Returns single telling whether to continue.
     *
     * @param context
     * @param acceptButtonAction function performed when user accepts the popup
     */
    fun showTechnicalVerificationResultsAndReturnIfShouldContinue(
        context: Context, message: String, acceptButtonAction: (() -> Unit)? = null
    ): Single<Boolean>

    /**
     * Shows dialog when a request to extend the session is received.
     *
     * @param context
     * @param acceptButtonAction
     */
    fun onExtendSessionRequestReceived(
        context: Context, acceptButtonAction: (() -> Unit)?, denyButtonAction: (() -> Unit)?
    )

    /**
     * Functions for showing OLP dialogs
     */
    fun showOlpStartPopup(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    )

    /**
     * Has an empty default body, so an implementation that does not override it shows no dialog
     * and never invokes either action; denyButtonAction defaults to null when omitted.
     */
    fun showOlpCancellationDialog(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)? = null
    ) {
    }

    /**
     * Empty by default like the other optional OLP dialogs; only an overriding implementation
     * shows anything or calls acceptButtonAction.
     */
    fun showOlpCancelledExternallyDialog(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ) {
    }

    /**
     * Empty by default; if not overridden, no error dialog appears and acceptButtonAction is never
     * invoked.
     */
    fun showOlpTechnicalErrorDialog(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ) {
    }

    /**
     * Empty by default; callers relying on acceptButtonAction to continue after the OLP finishes
     * get no call unless an implementation overrides it.
     */
    fun showOlpFinishDialog(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ) {
    }

    /**
     * Unlike the optional OLP dialogs above, every implementation must provide this one. The list
     * item action receives each item's position together with its new checked state. The shown
     * dialog is returned so the caller can keep a reference to it.
     */
    fun showOlpTermsAndConditionsDialog(
        context: Context,
        viewState: OLPViewState.OLPTermsAndConditionsViewState,
        listItemAction: ((position: Int, isChecked: Boolean) -> Unit)?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog?

    fun showOlpClientDataDialog(
        context: Context, listOfClientData: List<OLPClientDataModel>
    ): Dialog?

    fun renderOlpPopup(
        context: Context,
        message: CharSequence,
        title: CharSequence? = null,
        acceptButtonText: CharSequence? = null,
        denyButtonText: CharSequence? = null,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)? = null
    ): Dialog?

    /**
     * The form DemoOLPView calls: the positive button is the accept button and the negative one
     * the deny button, with the default texts.
     */
    fun renderOlpPopup(
        context: Context,
        message: CharSequence,
        onPositiveClicked: () -> Unit,
        onNegativeClicked: () -> Unit
    ): Dialog? = renderOlpPopup(
        context,
        message,
        acceptButtonAction = onPositiveClicked,
        denyButtonAction = onNegativeClicked
    )

    fun showSurveySentDialog(context: Context) {}

    /**
     * Offers three separate outcomes, accept, deny and neutral, each with its own optional action;
     * the empty default body shows nothing.
     */
    fun onUserLeavingNoWaitingChat(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
        neutralButtonAction: (() -> Unit)?
    ) {
    }

    /**
     * Each choice, camera, file or cancel, has its own optional action; with the empty default
     * body no dialog appears and none of the actions runs.
     */
    fun onAddFilesDialog(
        context: Context,
        cameraAction: (() -> Unit)?,
        fileAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?
    ) {
    }

    /**
     * Optional notice that takes only a Context and has no callback; the default body does
     * nothing.
     */
    fun onExternalTokenExpired(context: Context) {}

    /**
     * Empty default body; acceptButtonAction runs only in an implementation that overrides this
     * method.
     */
    fun onTechnicalVerificationStarted(context: Context, acceptButtonAction: (() -> Unit)?) {}

    /**
     * Receives the clicked url so an implementation can show it before acting; by default nothing
     * is shown and acceptButtonAction is never called.
     */
    fun onLinkClicked(context: Context, url: String, acceptButtonAction: (() -> Unit)?) {}

    /**
     * Optional notice with no callback; the default body does nothing.
     */
    fun showNetworkNotAvailableDialog(context: Context) {}

    /**
     * Opens the extra action options window.
     */
    fun onExtraActionsDialog(
        context: Context,
        fileRequest: Boolean,
        chatItem: DialogListItem,
        fileItem: DialogListItem,
        cameraItem: DialogListItem,
        storageItem: DialogListItem
    ): Dialog?
}
