/*
 * Runs the soft-token re-registration stage. If the feature provider reports a blocked state, it
 * hands the context to the 2FA push-login stage. Otherwise it hides loading and shows a
 * bottom-sheet popup. Confirming the popup records analytics and asks the navigator to handle the
 * RE_REGISTER state. Handling finishes only when the navigator reports the expected state.
 */
package com.sc.feature_melvavo.handler.impl

import com.sc.connectivity.authentication.RegistrationState
import com.sc.core_utils.FeatureProvider
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import app.ui.callbacks.RegistrationActions
import crypto.StringLookup
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import dialog.DialogConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import ui.text.MelvaVoReregisterText
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID
import events.SoftTokenEvent

/**
 * The navigator drives the registration flow, statusChecker picks the branch in handle, and
 * dialogManager hosts the popup.
 */
public class MelvaVoReRegistrationHandler(
    private val navigator: RegistrationActions,
    private val statusChecker: FeatureProvider,
    private val dialogManager: DialogManager,

    ) : AbstractMelvaVoHandler<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>() {

    override fun getStage(): MelvaVoStage = MelvaVoStage.ST_RE_REGISTRATION

    override suspend fun setCurrentContext(context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>) {
        super.setCurrentContext(context)

        val viewModel = context.viewModel
        // When blocked, no popup appears and doNextHandler moves control to ST_2FA_LOGIN_PUSH.
        if (statusChecker.isBlocked()) {
            doNextHandler(MelvaVoStage.ST_2FA_LOGIN_PUSH, context)
        } else {
            // Loading is cleared first because the popup then suspends this coroutine until the
            // user acts.
            viewModel.hideLoading()
            showReRegistrationPopup(context)
        }


    }

    suspend fun goToMobileKeyReRegistrationPage(context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>) {

        // Turns the navigator's callback into a suspension that resumes once with the value the
        // callback passes.
        val state = suspendCancellableCoroutine { cont ->
            navigator.handleRegistrationState(
                StringLookup.lookup(0x5AE4),
                RegistrationState.RE_REGISTER
            ) {
                cont.resume(it)
            }
        }
        // Any state other than the second looked-up string returns without calling finishHandling.
        if (state != StringLookup.lookup(0x5AE5)) return

        finishHandling(context)

    }

    suspend fun showReRegistrationPopup(context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>) {

        // Only the dialog's onAction resumes this suspension, and it always passes true.
        val yesResult = suspendCancellableCoroutine { cont ->
            dialogManager.showWithDefaultCallback(
                config = DialogConfig(
                    composeContent = {
                        LaunchedEffect(Unit) {
                            OperationAnalyticsID.ReinstalledPopUp.trackOperationFields()
                        }
                        ProtonBottomSheetDialogContent(
                            icon = ProtonIcons.WarningCircle,
                            dialogMode = DialogMode.Info,
                            message = LocalTranslations.current.translate(StringLookup.lookup(0xAA68), null),
                            onPrimaryButtonClick = {
                                cont.resume(true)
                            },
                            content = { Text(MelvaVoReregisterText.reRegister()) }
                        )
                    },
                )
            )

        }

        if (!yesResult) return
        // The CTA click is recorded after confirmation and before navigation starts.
        OperationAnalyticsID.ReRegisterCTAClick.trackOperationFields()

        goToMobileKeyReRegistrationPage(context)

    }


}
