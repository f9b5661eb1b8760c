/*
 * Coordinates a soft-token flow between two screen sub-models and a shared handler router. The
 * sub-models report user actions through callbacks; this class turns each one into a router action
 * (Continue with a stage, or Finish) or into an open hook method. startProcess builds a
 * MelvaVoContext that uses this class as both view and callback, and attaches it to the
 * ACTIVE_CHECK handler. A single loading flag is shared by every path; only hideLoading clears it.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import com.sc.core_logger.Logger
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.Alternative2FASubViewModel
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.ScreenState
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FASubViewModel
import events.SoftTokenEvent
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.minevo.MelvaVoAction
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import app.minevo.MelvaVoHandlerRouter
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * The hook methods are open so a subclass can react to each outcome; the base versions only log.
 */
open class ActiveMelvaVoViewModel : BaseViewModel(), MelvaVoCallback, KoinComponent {
    /**
     * Resolved lazily through Koin on first use, so every callback below routes through the same
     * router instance.
     */
    private val melvaVoController: MelvaVoHandlerRouter<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback> by inject()
    init {
        inject<ActivityProvider>()
    }

    /**
     * Set to true by both sub-models' show-progress callbacks and by startProcess; it goes back to
     * false only through hideLoading, which onFinished also calls.
     */
    val loadingState = MutableStateFlow(false)

    // 2FA Login sub-models
    val alternative2FAViewModel : Alternative2FASubViewModel = Alternative2FASubViewModel(
        onContinue = {
            loadingState.value = true
        },
        onClose = {
            hideLoading()
        },
        onError = { pair ->
            viewModelScope.launch {
                // Forwards the error with the current handler's own context; if no handler is
                // current, the error is dropped.
                melvaVoController.currentHandler?.let { handler ->
                    handler.handleException(pair, handler.currentContext)
                }
            }
        }

    )
    val mobileKey2FASubViewModel : MobileKey2FASubViewModel = MobileKey2FASubViewModel(
        onRegisterNowClick = {
            loadingState.value = true
        },
        onRetry = {
            hideLoading()
        },
        onCancel = {
            onMelvaVoDismissed()
        },
        onNext = {
            onMobileKeyDeclined()
        },
        onClose = {
            onMobileKeyDeclined()
        },
        onConfirm = {
            onMobileKeyDeclined()
            viewModelScope.launch {
                // By the time this coroutine runs, onMobileKeyDeclined has already run
                // synchronously; the poll state is set to TimedOutState before the flow moves to
                // the push-login stage.
                OperationAnalyticsID.RegisterNotNowCTAClick.trackOperationFields()
                alternative2FAViewModel.screenState.value = ScreenState.TimedOutState
                melvaVoController.handleAction(MelvaVoAction.Continue(MelvaVoStage.ST_2FA_LOGIN_PUSH))
            }
        },
        onBack = {
            onAutoStepUpSkipped()
        },
        onHelp = {
            viewModelScope.launch {
                melvaVoController.handleAction((MelvaVoAction.Continue(MelvaVoStage.ST_AUTO_STEP_UP)))
            }
        },
        onLearnMore = {
           onStepUpRequired()
        },
        onDismiss = {
            viewModelScope.launch {
                melvaVoController.handleAction(MelvaVoAction.Continue(MelvaVoStage.ST_ACTIVATION))
            }
        },
        onContactSupport = {
            onAlternateLoginStarted()
            onMobileKeyDeclined()
        },
        onReRegistrationResult = {
            viewModelScope.launch {
                // Success ends the flow through the router rather than moving to another stage.
                melvaVoController.handleAction(MelvaVoAction.Finish)
            }
        }
    )

    fun startProcess(activeMelvaVoCheckEntity: SoftTokenEvent, fragment: Fragment) {
        viewModelScope.launch {

            Logger.debug(an_2.a(31454));
            loadingState.value = true
            // The handler that is already current receives a null exception before the new context
            // is built; with no current handler this step is skipped.
            melvaVoController.currentHandler?.let { handler ->
                handler.handleException(null, handler.currentContext)
            }
            Logger.debug(an_2.a(31455))
            // Create MelvaVo Context
            val activityMelvaVoContext = MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>(

                viewModel = this@ActiveMelvaVoViewModel,
                fragment = fragment,
                input = activeMelvaVoCheckEntity,
                output = Any(),
                callback = this@ActiveMelvaVoViewModel
            )
            // If no ACTIVE_CHECK handler is registered, the context is never attached and
            // loadingState stays true.
            val activeCheckHandler = melvaVoController.findHandler(MelvaVoStage.ACTIVE_CHECK)
            if (activeCheckHandler != null) {
                Logger.debug(an_2.a(31456) + activeCheckHandler);
                activeCheckHandler.setCurrentContext(activityMelvaVoContext)
            }

        }
    }


    /**
     * Always returns a non-null Unit after clearing the loading flag.
     */
    override fun onFinished(): Unit? {
        hideLoading()
        logError(an_2.a(674))
        return Unit
    }

    /**
     * Only logs, and leaves the loading flag unchanged.
     */
    override suspend fun onError(e: Exception?) {
        logError(an_2.a(675), e)
  }

    fun hideLoading() {
        loadingState.value = false
    }

    open fun onStepUpRequired() {
        logError(an_2.a(677))
    }

    /** BCP mode skips the soft token step: the flow ends here and the login carries on. */
    open fun startBcpMode() {
        onFinished()
    }

    open fun onMelvaVoDismissed() {
        // Override in subclass
    }

    open fun onAutoStepUpSkipped() {
        Logger.debug(an_2.a(678))
        logError(an_2.a(679))

    }

    open fun onAlternateLoginStarted() {
        logError(an_2.a(676))
    }

    open fun onMobileKeyDeclined() {
    logError(an_2.a(680))

    }

    fun logError(additionalMessage: String, e: Exception? = null) {

        // A null exception still yields a full message, because Kotlin renders a null e?.message
        // as the text "null".
        Logger.debug("${an_2.a(668)}$additionalMessage${an_2.a(669)}${e?.message}")
    }

    fun updateMobileKeyState(
        update: MobileKey2FAState
    ) {
        Logger.debug(an_2.a(671))
        // Pushes the new state straight into the sub-model's flow, so observers of that flow see
        // it at once.
        mobileKey2FASubViewModel.stateFlow.value = update
    }
}
