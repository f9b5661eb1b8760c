/*
 * Runs the "re-registration not now" stage of the soft-token handler chain. If the feature
 * provider reports blocked, it hands the context straight to the push-login stage. Otherwise it
 * shows a bottom-sheet dialog and suspends until the user taps a button. A positive answer
 * confirms and proceeds through the mobile-key sub view model. A negative answer dismisses it,
 * marks the alternative 2FA screen as timed out and passes the same context to the push-login
 * stage.
 */
package com.sc.feature_melvavo.handler.impl

import com.sc.core_utils.FeatureProvider
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.ScreenState
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import crypto.StringLookup
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import dialog.DialogConfig
import app.ui.callbacks.RegistrationActions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import unnamed.OperationAnalyticsID
import unnamed.TrackAnalyticsOnRender
import events.SoftTokenEvent

class MelvaVoReRegistrationNotNowHandler(
    private val repository: RegistrationActions,
    private val featureFlags: FeatureProvider,
    private val dialogManager: DialogManager
) : AbstractMelvaVoHandler<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>() {
    override fun getStage(): MelvaVoStage {
        return MelvaVoStage.ST_RE_REGISTRATION_NOT_NOW
    }

    override suspend fun setCurrentContext(context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>) {
        super.setCurrentContext(context)
        val viewModel = context.viewModel
        // When blocked, no dialog is shown and loading is not touched; the flow moves directly to
        // the push-login stage.
        if (featureFlags.isBlocked()) {
            doNextHandler(MelvaVoStage.ST_2FA_LOGIN_PUSH, context)
        } else {
            // Loading is hidden before the dialog appears, so the popup is not shown under a
            // loading indicator.
            viewModel.hideLoading()
            showReRegistrationPopup(context)
        }
    }

    private suspend fun showReRegistrationPopup(context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>) {
        val viewModel = context.viewModel
        // Suspends until the user picks one of the dialog buttons
        val confirmed = suspendCancellableCoroutine<Boolean> { continuation ->
            DialogManager.DialogHelpers.showWithDefaultCallback(
                dialogManager = dialogManager,
                config = DialogConfig(
                    tag = StringLookup.lookup(37072),
                    composeContent = {
                        TrackAnalyticsOnRender(OperationAnalyticsID.RegisterOnAnotherDevicePopup)
                        ProtonBottomSheetDialogContent(
                            icon = ProtonIcons.WarningCircleBlue,
                            title = LocalTranslations.current.translate(StringLookup.lookup(28033), null),
                            dialogMode = DialogMode.Info,
                            message = LocalTranslations.current.translate(StringLookup.lookup(28034), null),
                            iconSize = 50.dp,
                            onPrimaryButtonClick = { continuation.resume(true) },
                            onSecondaryButtonClick = { continuation.resume(false) },
                            onDismiss = null) {
                            Text(LocalTranslations.current.translate(StringLookup.lookup(28035), null))
                        }
                    }
                )
            )
        }
        // On confirm, onConfirmed runs before proceed, and no other handler stage is entered from
        // here.
        if (confirmed) {
            viewModel.mobileKey2FASubViewModel.onConfirm()
            viewModel.mobileKey2FASubViewModel.onNext()
        } else {
            viewModel.mobileKey2FASubViewModel.onDismiss()
            // The timed-out screen state is set before doNextHandler, so the push-login stage
            // starts with that state already in place.
            viewModel.alternative2FAViewModel.screenState.value = ScreenState.TimedOutState
            doNextHandler(MelvaVoStage.ST_2FA_LOGIN_PUSH, context)
        }
    }
}
