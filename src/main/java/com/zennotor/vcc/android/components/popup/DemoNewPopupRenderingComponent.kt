/*
 * Renders this app's popups with the material dialog builders. Most overrides wrap their texts and
 * callbacks into an action object, pass it to formDialog, listDialog or alertDialog, create the
 * dialog, run dialogActions on it and then show it. Overrides that return a Dialog? leave showing
 * to the caller. Overrides that return a Single defer the whole dialog to the action that
 * Single.create runs on subscription. Text-input popups are built by hand with an
 * AlertDialog.Builder coloured from the style provider, so every method depends on the init block
 * having filled the injected fields first.
 */
package com.zennotor.vcc.android.components.popup

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import app.olp.components.DaggerLibuiComponent
import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.Single
import com.di.InjectionContext
import com.zennotor.util.extensions.fromHtml
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.dialogs.material.builder.alert.alertDialog
import com.zennotor.vcc.android.dialogs.material.builder.form.formDialog
import com.zennotor.vcc.android.dialogs.material.builder.list.listDialog
import com.zennotor.vcc.android.dialogs.material.dialog.alert.DemoAlertDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogListItem
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPConditionModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.helpers.InteractionTypeHelper
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.view.common.parametrization.OLPTermsAndConditionsParametrizationContent
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController

/**
 * Extends the default popup renderer and forwards its four constructor dependencies unchanged; any
 * popup not overridden here keeps the parent's behaviour.
 */
class DemoNewPopupRenderingComponent(
    textResourcesProvider: ITextResourcesProvider,
    clientWindowStateController: ClientWindowStateController,
    exitActionsNavigator: ExitActionsNavigator,
    dialogsManager: DialogsManager
) :
    PelviTorDefaultPopupRenderingComponent(
        textResourcesProvider,
        clientWindowStateController,
        exitActionsNavigator,
        dialogsManager
    ) {

    /**
     * Filled in init from the UI component's core component, and read only by renderTextInputPopup
     * for the popup colours; reading it before init completes throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var styleProvider: IStyleProvider

    /**
     * Filled in init with the value returned by the UI component's termsAndConditionsProvider.get().
     */
    @Inject
    lateinit var parametrization: OLPTermsAndConditionsParametrizationContent

    /**
     * Runs at construction, before any popup method can be called. The cast throws
     * ClassCastException if the global UI component is another type, and checkNotNull makes a null
     * style provider fail here with its message rather than later at a colour lookup.
     */
    init {
        // Member injection from the UI component
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        DemoNewPopupRenderingComponent_MembersInjector.injectStyleProvider(
            this,
            Preconditions.checkNotNull(
                uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"
            )
        )
        DemoNewPopupRenderingComponent_MembersInjector.injectParametrization(
            this,
            uiComponent.termsAndConditionsProvider.get()
        )
    }

    override fun onAuthorizationLogin(
        context: Context,
        acceptButtonAction: (Array<String>) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        // The order is create, then dialogActions, then show, so dialogActions always sees the
        // dialog before it is displayed; every showing method below keeps this order.
        formDialog(
            context,
            LoginFormBuilder(this, "login_field", acceptButtonAction, denyButtonAction)
        ).create().apply {
            dialogActions(this)
            show()
        }
    }

    /**
     * Same flow as the login form, but the action gets the password field key; the accept callback
     * again receives an Array<String>?.
     */
    override fun onAuthorizationPassword(
        context: Context,
        acceptButtonAction: (Array<String>) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        formDialog(
            context,
            PasswordFormBuilder(this, "password_field", acceptButtonAction, denyButtonAction)
        ).create().apply {
            dialogActions(this)
            show()
        }
    }

    /**
     * Unlike the login and password forms, the accept callback takes a single String? and returns
     * Unit?.
     */
    override fun onAuthorizationSms(
        context: Context,
        acceptButtonAction: (String) -> Unit,
        denyButtonAction: (() -> Unit)?
    ) {
        formDialog(
            context,
            AuthorizationSmsDialogInit(this, "dialog_input_authorization", acceptButtonAction, denyButtonAction)
        ).create().apply {
            dialogActions(this)
            show()
        }
    }

    override fun onExtraActionsDialog(
        context: Context,
        fileRequest: Boolean,
        chatItem: DialogListItem,
        fileItem: DialogListItem,
        cameraItem: DialogListItem,
        storageItem: DialogListItem
    ): Dialog? {
        // The dialog is created and passed through dialogActions but not shown; the caller decides
        // when to show it. fileRequest travels with the four items into the action.
        return listDialog(
            context, ExtraActionsDialogInit(chatItem, fileItem, fileRequest, cameraItem, storageItem)
        ).create().apply {
            dialogActions(this)
        }
    }

    override fun onUserLeavingNoWaitingChat(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?,
        neutralButtonAction: (() -> Unit)?
    ) {
        // Three-button alert: the accept, deny and neutral callbacks are handed to
        // UserLeavingAction unchanged.
        alertDialog(
            context,
            UserLeavingDialogInit(this, acceptButtonAction, denyButtonAction, neutralButtonAction)
        ).create().apply {
            dialogActions(this)
            show()
        }
    }

    override fun showOlpStartPopup(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // The subtitle text is passed before the title text. Because of ?., nothing is shown when
        // renderOlpPopup returns null.
        renderOlpPopup(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationAgreementPopupSubtitle),
            textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationAgreementPopupTitle),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction
        )?.show()
    }

    override fun showOlpCancellationDialog(
        context: Context,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // Only one text is passed here, so the callbacks must be named; any renderOlpPopup
        // parameters between them take their defaults.
        renderOlpPopup(
            context,
            textResourcesProvider.getText(ApplicationTextResourcesKey.OnlineLegitimationAcceptEndOfTakingPhoto),
            acceptButtonAction = acceptButtonAction,
            denyButtonAction = denyButtonAction
        )?.show()
    }

    override fun shouldConnectToExistingInteractionDialog(context: Context): Single<Boolean> {
        // No dialog exists until subscription. Single.create runs ShouldConnectAction for each
        // subscriber, and that action is what emits the Boolean, so two subscriptions open two
        // dialogs.
        return Single.create(ExistingInteractionDialogOnSubscribe(this, context))
    }

    override fun showTechnicalVerificationResultsAndReturnIfShouldContinue(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?
    ): Single<Boolean> {
        // Same deferred pattern as above: the action receives the context and message and emits
        // the Boolean that tells the caller whether to continue.
        return Single.create(TechnicalVerificationSubscriber(this, context, message))
    }

    override fun technicalDisconnectDialog(context: Context, acceptButtonAction: (() -> Unit)?) {
        // Shown immediately, with one accept callback.
        alertDialog(context, TechnicalDisconnectDialogBuilder(this, acceptButtonAction))
            .create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun checkForDisabledPermission(
        context: Context,
        permission: CharSequence,
        acceptButtonAction: (() -> Unit)?
    ) {
        // The text is chosen by matching the permission with equals. For example,
        // Manifest.permission.CAMERA yields the MobileCustomerCameraNotAllowed text, and
        // RECORD_AUDIO yields the microphone text.
        val text = when (permission) {
            Manifest.permission.RECORD_AUDIO -> textResourcesProvider.getText(ApplicationTextResourcesKey.MobileCustomerMicNotAllowed)
            Manifest.permission.CAMERA -> textResourcesProvider.getText(ApplicationTextResourcesKey.MobileCustomerCameraNotAllowed)
            else -> ""
        }

        alertDialog(context, DisabledPermissionAlertBuilder(this, text, acceptButtonAction))
            .create().apply {
                dialogActions(this)
                show()
            }
    }

    override fun showOlpTermsAndConditionsDialog(
        context: Context,
        viewState: OLPViewState.OLPTermsAndConditionsViewState,
        listItemAction: ((Int, Boolean) -> Unit)?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog? {
        // The viewState and all three callbacks go into the action. listItemAction takes an Int
        // and a Boolean. The dialog is returned created but not shown.
        return listDialog(
            context,
            OlpTermsAndConditionsDialogBuilder(
                this,
                viewState,
                acceptButtonAction,
                denyButtonAction,
                listItemAction
            )
        ).create().apply {
            dialogActions(this)
        }
    }

    override fun showErrorScreen(
        context: Context,
        event: PelvitorErrorEvent,
        acceptButtonAction: (() -> Unit)?
    ) {
        // The error event itself is passed to the action, which builds the alert from it; the
        // alert is shown at once.
        alertDialog(context, ErrorScreenBuilder(this, event, acceptButtonAction)).create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showOlpClientDataDialog(
        context: Context,
        listOfClientData: List<OLPClientDataModel>
    ): Dialog? {
        // The list is handed to the action as given and the dialog is returned unshown, like the
        // other list dialogs that return Dialog?.
        return listDialog(context, OlpClientDataDialogAction(this, listOfClientData))
            .create()
            .apply { dialogActions(this) }
    }

    override fun showOlpTechnicalErrorDialog(context: Context, acceptButtonAction: (() -> Unit)?) {
        // Single-button technical error alert, shown immediately.
        alertDialog(context, OlpTechnicalErrorDialogAction(this, acceptButtonAction))
            .create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showOlpFinishDialog(context: Context, acceptButtonAction: (() -> Unit)?) {
        // Single-button finish alert, shown immediately.
        alertDialog(context, OlpFinishDialogAction(this, acceptButtonAction))
            .create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showInteractionChangeDialog(
        context: Context,
        currentInteractionType: InteractionType,
        interactionType: InteractionType,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // The message names the target interaction type, via InteractionTypeHelper and the text
        // resources.
        val message = InteractionTypeHelper.toString(interactionType, textResourcesProvider)
        // The pattern depends on the current type. Moving from Chat to any other type uses the
        // pattern that also asks to turn on the microphone; starting from any non-Chat type uses
        // the plain change pattern.
        val pattern = when (currentInteractionType) {
            InteractionType.Chat -> ApplicationTextResourcesKey.TurnOnMicAndChangeConversationTypeMessagePattern
            else -> ApplicationTextResourcesKey.ChangeConversationTypeMessagePattern
        }
        alertDialog(
            context,
            InteractionChangeDialogBuilder(this, pattern, message, acceptButtonAction, denyButtonAction)
        )
            .create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showOlpCancelledExternallyDialog(
        context: Context,
        acceptButtonAction: (() -> Unit)?
    ) {
        // Single-button alert, shown immediately.
        alertDialog(context, OlpCancelledDialogBuilder(this, acceptButtonAction))
            .create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showSessionExpiredPopup(context: Context, messageCode: String) {
        // The message code is passed as-is to SessionExpiredAction, which turns it into the alert
        // content.
        alertDialog(context, SessionExpiredPopupBuilder(this, messageCode)).create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showFileUploadDialog(context: Context, itemClickedAction: (Int) -> Unit) {
        // List dialog, shown immediately; itemClickedAction receives an Int for the clicked row.
        listDialog(context, FileUploadListBuilder(this, itemClickedAction)).create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showDisconnectInteractionPopup(
        context: Context,
        message: String,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ) {
        // Only the message and the accept callback reach the action.
        alertDialog(context, DisconnectInteractionPopupBuilder(this, message, acceptButtonAction)).create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun showAntivirusErrorPopup(context: Context) {
        // The action gets nothing but this component; shown immediately.
        alertDialog(context, AntivirusErrorPopupBuilder(this)).create()
            .apply {
                dialogActions(this)
                show()
            }
    }

    override fun renderTextInputPopup(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: ((String) -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog {
        // Three colour strings come from fastCustomizationConfig, with the accent taken from the
        // link font colour. The !! makes a missing value throw NullPointerException before any
        // view is inflated.
        val popupBackgroundColor = styleProvider.fastCustomizationConfig.clientPopupColor!!
        val popupTextColor = styleProvider.fastCustomizationConfig.clientPopupFontColor!!
        val popupAccentColor = styleProvider.fastCustomizationConfig.clientLinkFontColor!!
        return renderTextInputDialog(
            context, message, title, acceptButtonText, denyButtonText, acceptButtonAction,
            denyButtonAction, popupBackgroundColor, popupTextColor, popupAccentColor
        )
    }

    private fun renderTextInputDialog(
        context: Context,
        message: CharSequence,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: ((String) -> Unit)?,
        denyButtonAction: (() -> Unit)?,
        popupBackgroundColor: String,
        popupTextColor: String,
        popupAccentColor: String
    ): Dialog {
        // The layout is inflated without a parent because setView below attaches it to the dialog.
        // Color.parseColor throws IllegalArgumentException if a colour string is malformed.
        return LayoutInflater.from(context)
            .inflate(R.layout.demo_popup_text_input, null, false)
            .let { view ->
                val text = view.findViewById<AppCompatEditText>(R.id.input_text)!!
                text.setTextColor(Color.parseColor(popupTextColor))

                // The state and colour arrays pair up by index: enabled maps to the accent colour,
                // and the negated attribute (not enabled) maps to the text colour. Both arrays go
                // to TextInputShowListener, which runs when the dialog is shown.
                val statesText = arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                )
                val colorsText = intArrayOf(
                    Color.parseColor(popupAccentColor),
                    Color.parseColor(popupTextColor)
                )
                AlertDialog.Builder(context)
                    .apply {
                        // A title is set only when one is given. It is wrapped in a font tag with
                        // the text colour and parsed by fromHtml, so the colour reaches the title.
                        if (title != null) {
                            setTitle("<font color='$popupTextColor'>$title</font>".fromHtml())
                        }
                        // The message is always set, coloured in the same way as the title.
                        setMessage("<font color='$popupTextColor'>$message</font>"
                            .fromHtml()
                        )
                        setView(view)
                        // The accept listener gets the texts, the inflated view, the input field
                        // and both callbacks.
                        setPositiveButton(
                            acceptButtonText,
                            RenderTextInputAcceptListener(
                                title,
                                popupTextColor,
                                message,
                                view,
                                acceptButtonText,
                                acceptButtonAction,
                                text,
                                denyButtonText,
                                denyButtonAction
                            )
                        )
                        // The negative button is added only when deny text exists. Its listener
                        // also receives the builder itself.
                        if (denyButtonText != null) {
                            setNegativeButton(
                                denyButtonText,
                                RenderTextInputDenyListener(
                                    this,
                                    title,
                                    popupTextColor,
                                    message,
                                    view,
                                    acceptButtonText,
                                    acceptButtonAction,
                                    text,
                                    denyButtonText,
                                    denyButtonAction
                                )
                            )
                        }
                        // With this set, the back key cannot dismiss the dialog, so it closes only
                        // through a button.
                        setCancelable(false)
                    }
                    .create()
                    .apply {
                        // The show listener is attached to the created dialog before it is
                        // returned; this method never shows the dialog itself.
                        setOnShowListener(
                            RenderTextInputShowListener(
                                this,
                                text,
                                statesText,
                                colorsText,
                                context,
                                popupTextColor,
                                popupBackgroundColor
                            )
                        )
                        dialogActions(this)
                    }
            }
    }

    /**
     * The generic popup: built through renderDemoNewPopup, passed through dialogActions and
     * returned unshown. The DemoAlertDialog is returned as a plain Dialog.
     */
    override fun render(
        context: Context,
        message: CharSequence?,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): Dialog {
        return renderDemoNewPopup(
            context,
            message,
            title,
            acceptButtonText,
            denyButtonText,
            acceptButtonAction,
            denyButtonAction
        )
            .apply {
                dialogActions(this)
            }
    }

    private fun renderDemoNewPopup(
        context: Context,
        message: CharSequence?,
        title: CharSequence?,
        acceptButtonText: CharSequence,
        denyButtonText: CharSequence?,
        acceptButtonAction: (() -> Unit)?,
        denyButtonAction: (() -> Unit)?
    ): DemoAlertDialog {
        // Unlike every other action in this class, DemoNewPopupAction gets no reference to this
        // component, only the texts and callbacks. The dialog is created here but dialogActions is
        // left to the caller.
        return alertDialog(
            context, RenderDemoNewPopupDialog(
                message, title, acceptButtonText, acceptButtonAction, denyButtonText,
                denyButtonAction
            )
        ).create()

    }

    // True when none of the terms is obligatory
    internal fun decideIfButtonShouldBeActivated(terms: List<OLPConditionModel>) = terms.none { it.obligatory }
}
