/*
 * Routes a signed-in user's soft-token session to its next step after login. The entry method asks
 * the step-up policy which post-login flow applies. Depending on the answer, it updates the view
 * model directly, passes the shared context to another stage through doNextHandler, or runs one of
 * two check paths. The different-device path turns the re-registration use case's result into a
 * stage or an error state. The primary-device path branches on the Mobile Key SDK status code and
 * the shared LoginStateHolder flag, and it clears that flag after starting a PIN reset.
 */
package com.sc.feature_melvavo.handler.impl

import app.storage.AutoStepUpPolicy
import app.network.response.ApiResult
import app.i18n.Translator
import app.session3.SessionStore
import app.melvavo.LoginStateHolder
import events.SoftTokenEvent
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import app.ui.callbacks.RegistrationActions
import com.sc.connectivity.authentication.PostLoginFlow
import com.sc.connectivity.authentication.RegistrationState
import com.sc.core_logger.Logger
import com.sc.feature_melvavo.domain.usecases.DeviceReRegistrationState
import com.sc.feature_melvavo.domain.usecases.ForgotPINUseCase
import com.sc.feature_melvavo.domain.usecases.MobileKeyReRegistrationUseCase
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig

/**
 * Holds no state of its own. Everything that lasts between calls lives in the context, the view
 * model or LoginStateHolder.
 */
class ActiveMelvaVoCheckHandler(
    private val authRepository: AutoStepUpPolicy,
    private val dialogManager: DialogManager,
    private val reRegistrationUseCase: MobileKeyReRegistrationUseCase,
    private val mobileKeySdk: MobileKeyClient,
    private val forgotPinUseCase: ForgotPINUseCase,
    private val resourceProvider: Translator,
    private val registrationManager: RegistrationActions,
    private val userSession: SessionStore

) : AbstractMelvaVoHandler<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>() {

    /**
     * Runs the base handling first, then takes exactly one branch for the flow returned for the
     * input's username, tenant and session token. Flows not matched below fall into the empty else
     * branch and leave the view model unchanged.
     */
    override suspend fun setCurrentContext(
        context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>
    ) {
        super.setCurrentContext(context)
        Logger.debug(message = StringLookup.get(2189))
        val input = context.input
        Logger.debug(message = StringLookup.get(2191) + input.tenantId)

        when (authRepository.getPostLoginFlow(
            input.username,
            input.tenantId,
            input.sessionToken.orEmpty()
        )) {

            PostLoginFlow.BCP_MODE -> {
                Logger.debug(message = StringLookup.get(2195))
                context.viewModel.startBcpMode()
            }

            // Registration and activation are not handled here. The same context is forwarded
            // unchanged to the matching stage.
            PostLoginFlow.REGISTRATION_INTRODUCTION -> doNextHandler(
                MelvaVoStage.ST_REGISTRATION,
                context
            )

            // Hides loading, then publishes ClearSession. No further stage is started on this
            // path.
            PostLoginFlow.CLEAR_SESSION -> {
                context.apply {
                    Logger.debug(message = StringLookup.get(2194))
                    viewModel.hideLoading()
                    viewModel.updateMobileKeyState(MobileKey2FAState.ClearSession)
                }
            }

            PostLoginFlow.ACTIVATION_ST -> {
                doNextHandler(
                    MelvaVoStage.ST_ACTIVATION,
                    context
                )
            }

            PostLoginFlow.PRIMARY_DEVICE_CHECKS -> {
                Logger.debug(message = StringLookup.get(2193))
                startWithMelvaVoStatusChecks(context)
            }

            PostLoginFlow.RE_REGISTRATION_CHECKS -> {
                startWithDifferentDeviceChecks(context)
            }
            else -> {
            }
        }
    }

    /**
     * Shows a low-level error dialog whose only button closes it by its tag, then requests a PIN
     * reset. The dialog appears before the request is made, whatever its outcome. Only a
     * SuccessResult moves the user to RE_REGISTER; any other result leaves registration as it was.
     */
    private suspend fun deleteMelvaVoRegistration(userId: String) {
        val title = resourceProvider.get(StringLookup.get(2197))
        val message = resourceProvider.get(StringLookup.get(2198))
        val icon = ProtonIcons.XCircle
        val mode = DialogMode.Error
        val buttons = listOf(resourceProvider.get(StringLookup.get(2199)))
        val tag = StringLookup.get(2200)

        val dialogConfig = DialogConfig(
            title = title,
            content = message,
            icon = icon,
            dialogMode = mode,
            btnList = buttons,
            tag = tag
        )
        // The tag also serves as the dialog id, so the button callback closes this exact dialog.
        dialogManager.setLevelDialog(DialogLevel.LOW, dialogConfig) {
            dialogManager.dismissById(tag)
        }

        val result = forgotPinUseCase.requestForgotPin()
        if (result is ApiResult.SuccessResult<*>) {
            // The completion callback is empty, so nothing here waits on the state change.
            registrationManager.handleRegistrationState(
                userId,
                RegistrationState.RE_REGISTER
            ) {}
        }
    }

    /**
     * Turns each re-registration result into one outcome. A generic error publishes STGenericError
     * and then calls handleException; NotNow and ReInstall hide loading and forward to their own
     * stages.
     */
    private suspend fun startWithDifferentDeviceChecks(
        context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>
    ) {
        Logger.debug(message = StringLookup.get(2202))
        context.apply {
            val stState = reRegistrationUseCase.checkReRegistration()
            when (stState) {
                DeviceReRegistrationState.STGenericError -> {
                    Logger.debug(message = StringLookup.get(2203))
                    viewModel.hideLoading()
                    viewModel.updateMobileKeyState(MobileKey2FAState.STGenericError)
                    handleException(Exception(StringLookup.get(2204)), context)
                }

                DeviceReRegistrationState.ReRegistrationWithNotNow -> {
                    Logger.debug(message = StringLookup.get(2205))
                    viewModel.hideLoading()
                    doNextHandler(MelvaVoStage.ST_RE_REGISTRATION_NOT_NOW, context)
                }

                DeviceReRegistrationState.ReInstall -> {
                    Logger.debug(message = StringLookup.get(2206))
                    viewModel.hideLoading()
                    doNextHandler(MelvaVoStage.ST_RE_REGISTRATION, context)
                }
            }
        }
    }

    /**
     * Branches on the SDK status. With code 1 the result depends on whether the login flag is
     * still true. Code 2 and every other code both publish MelvaVoSDKError, each with a
     * different looked-up message.
     */
    private suspend fun startWithMelvaVoStatusChecks(
        context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>
    ) {
        context.apply {
            val code = mobileKeySdk.getStatus().statusCode

            // Branch on the status code reported by the Mobile Key SDK
            when (code.toInt()) {
                1 -> {
                    val isStillAuthenticated = LoginStateHolder.loginState.value
                    // Because apply is inline, this return leaves the whole method, so no
                    // registration is deleted on this path.
                    if (!isStillAuthenticated) {
                        Logger.debug(message = StringLookup.get(2209))
                        doNextHandler(MelvaVoStage.ST_AUTO_STEP_UP, this)
                        return
                    }

                    // Falls back to a looked-up string when the session has no user id, so the
                    // deletion always receives a non-null id.
                    val userID = userSession.userId ?: StringLookup.get(2208)
                    deleteMelvaVoRegistration(userID)
                    // Cleared only after the reset request returns. A later pass with code 1 then
                    // goes to the auto step-up stage instead of repeating the reset.
                    LoginStateHolder.loginState.value = false
                    viewModel.hideLoading()
                }

                // Uses the same MelvaVoSDKError state as the else branch. Here its message is
                // written straight into the sub-view-model's mutable state instead of going
                // through updateMobileKeyState.
                2 -> {
                    val mobileKeyState = MobileKey2FAState.MelvaVoSDKError
                    val errorMessageMelvaVo =
                        resourceProvider.get(StringLookup.get(2210))
                    mobileKeyState.message = errorMessageMelvaVo
                    Logger.debug(message = StringLookup.get(2211))
                    viewModel.mobileKey2FASubViewModel.stateFlow.value = mobileKeyState

                }

                else -> {
                    val mobileKeyState = MobileKey2FAState.MelvaVoSDKError
                    val errorMessageMelvaVo =
                        resourceProvider.get(StringLookup.get(2212))
                    mobileKeyState.message = errorMessageMelvaVo
                    viewModel.updateMobileKeyState(mobileKeyState)
                }
            }
        }
    }

    /**
     * Identifies this handler as the ACTIVE_CHECK stage.
     */
    override fun getStage() = MelvaVoStage.ACTIVE_CHECK
}
