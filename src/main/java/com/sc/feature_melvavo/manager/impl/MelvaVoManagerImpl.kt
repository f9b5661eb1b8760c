/*
 * Shows the soft-token activation flow on screen. activeMelvaVo runs inside the activity
 * provider's scope. It builds Compose content from the view model in the given MelvaVoContext,
 * shows that content on the current activity, and only then starts the view model's process with
 * the context's input and fragment. While the view model reports loading, a spinner is drawn and
 * back presses are absorbed. The status screens always render from the 2FA sub view model.
 */
package com.sc.feature_melvavo.manager.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.i18n.Translator
import app.session3.SessionStore
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import app.ui.callbacks.RegistrationActions
import com.sc.core_logger.Logger
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.domain.usecases.ForgotPINUseCase
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAStatusScreens
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import com.sc.ui_components.compose.showComposeContent
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.BackPressHandler
import crypto.StringLookup
import events.SoftTokenEvent
import melvavo.MelvaVoManager

@StabilityInferred(parameters = 0)
class MelvaVoManagerImpl(
    private val activityProvider: ActivityProvider, // NOSONAR
    private val flowController: RegistrationActions, // NOSONAR
    forgotPinUseCase: ForgotPINUseCase, // NOSONAR
    private val navigation: SessionStore, // NOSONAR
    private val dialogManager: DialogManager, // NOSONAR
    private val resourceProvider: Translator // NOSONAR
) : MelvaVoManager {

    override fun activeMelvaVo(
        melvaVoContext: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any?, MelvaVoCallback>
    ) {
        Logger.debug(StringLookup.lookup(41628))
        activityProvider.safeUseScope { _, _ ->
            val activity = activityProvider.currentActivity!!

            val viewModel: ActiveMelvaVoViewModel = melvaVoContext.viewModel

            // Collects loadingState with lifecycle awareness and recomposes on each change, so the
            // spinner and the back handler appear only while it is true.
            val content: @Composable () -> Unit = {
                val isProcessingAction by viewModel.loadingState.collectAsStateWithLifecycle()
                if (isProcessingAction) {
                    TrustmarkSpinner()
                    // The empty handler makes back presses do nothing while processing is under
                    // way.
                    BackPressHandler { }
                }
                MobileKey2FAStatusScreens(viewModel.mobileKey2FASubViewModel)
            }

            // The content is shown before startProcess, so the screens are already on display when
            // the process begins.
            activity.showComposeContent(StringLookup.lookup(6247), content)
            Logger.debug(StringLookup.lookup(6248))
            viewModel.startProcess(melvaVoContext.input, melvaVoContext.fragment)
        }
    }

    companion object

}
