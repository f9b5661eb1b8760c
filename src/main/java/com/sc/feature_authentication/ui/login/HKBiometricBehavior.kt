/*
 * Adds extra steps to the base BiometricBehavior registration flow: a length check on the stored
 * biometric user name, an OTP step before biometric terms acceptance, and one dialog per
 * registration state. handleAcceptBiometricTNC opens the OTP screen and calls the base acceptance
 * only when OTP succeeds. Errors go to showGeneralBiometricErrorWithException, which can turn one
 * error code into another popup. showRegistrationState suspends until a dialog button resumes its
 * continuation, then runs either the complete or the cancel callback. The T&C fragment,
 * pendingContinuation and popUpVisible are shared state: the T&C dialog sets them, and
 * showGeneralBiometricError and the state-3 dialog clear them.
 */
package com.sc.feature_authentication.ui.login

import androidx.fragment.app.Fragment
import app.feature.onboarding.BaseAuthRepository
import com.sc.core_config.domain.entities.CustomerRegistrationFlowProperties
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import auth.otp.OtpCloseAction
import com.sc.connectivity.authentication.otp.OtpFlow
import app.session3.StateHolder
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import app.session2.SessionManager
import app.melvavo.session.MelvaVoDependencies
import app.i18n.Translations
import app.i18n.Translator
import app.investment2.UserRepository

/**
 * The first four constructor arguments go straight to the base class. registrationPreferences is
 * also kept as a property here. activityProvider supplies the host for the T&C dialog, and
 * termsRepository supplies the stored biometric user name.
 */
class HKBiometricBehavior(
    private val registrationPreferences: StateHolder,
    manager: BiometricPromptManager,
    baseAuthRepository: BaseAuthRepository,
    clbuc: ClearLocalBiometricUseCase,
    private val activityProvider: ActivityProvider,
    private val termsRepository: UserRepository,
): BiometricBehavior(registrationPreferences,manager,baseAuthRepository,clbuc) {

    /**
     * Kept after it is shown so that showGeneralBiometricError and the state-3 dialog's first button can
     * dismiss it later.
     */
    private var tncDialogFragment: TnCWebviewDialogFragment? = null
    /**
     * The most recent caller waiting on the T&C dialog. Each state-2 request replaces it, so the
     * dialog's buttons resume whichever request came last, not the one that created the dialog.
     */
    private var pendingContinuation: Continuation<Boolean>? = null

    private val dialogManager: DialogManager by inject<DialogManager>()

    private val stringProvider: Translator by inject<Translator>()

    /**
     * Supplies the tncRequired flag and tncUrl passed to the state-2 T&C dialog.
     */
    private val registrationFlowProperties: CustomerRegistrationFlowProperties by inject<CustomerRegistrationFlowProperties>(
        named(an_2.a(16796))
    )

    private val otpService: MelvaVoDependencies by inject<MelvaVoDependencies>()

    /**
     * The OTP flow's state; read only by showGeneralBiometricErrorWithException.
     */
    private val otpFlow: OtpFlow by inject<OtpFlow>()

    /**
     * Only read in state 5, where isAuthenticated() picks between a one-button and a two-button
     * dialog.
     */
    private val biometricAuthenticator: SessionManager by inject<SessionManager>()
    /**
     * Returns false only for a bio login whose stored user name, after trimming, is longer than 16
     * characters. Every other case returns true, including a non-bio login, no value emitted, or a
     * blank value.
     */
    override suspend fun checkBiometricEnabled(isBioLogin: Boolean): Boolean {
        val tnc = if(isBioLogin.not()) {
            null
        }else {
            termsRepository.savedEncryptedUserName(isBioLogin)
                .firstOrNull()
        }

        // Covers null (no flow emission, or not a bio login), an empty string and whitespace-only
        // values alike. All of these count as valid.
        if(tnc.isNullOrEmpty() || tnc.isBlank()) {
            return true
        }

        val tncUrl = tnc.trim()
        // The length is measured after trimming. Example: "  abcdefghijklmnopq  " trims to 17
        // characters, so pause() runs and the result is false. A trimmed value of exactly 16
        // characters returns true.
        if(tncUrl.length > 16) {
            pause()
            // The untrimmed value is what gets logged.
            Logger.info(an_2.a(16798) + tnc)
            return false
        }
        return true
    }

    /**
     * The caller's firstRun value is not passed on. The base acceptance is always called with
     * firstRun = false, and only after OTP succeeds.
     */
    override suspend fun handleAcceptBiometricTNC(
        fragment: Fragment,
        viewModelScope: CoroutineScope,
        username: String,
        password: String,
        firstRun: Boolean,
        completeCallback: suspend () -> Unit,
        cancelCallBack: suspend () -> Unit,
    ) {
        // Everything runs inside a launched coroutine, so this override returns at once, before
        // OTP or acceptance finish. Callers cannot rely on completion having happened on return.
        viewModelScope.launch {
            // Delegates to the base class's acceptance with the same fragment, credentials and
            // callbacks.
            val successCallback: suspend ()-> Unit = {
                super.handleAcceptBiometricTNC(
                    fragment = fragment,
                    viewModelScope = viewModelScope,
                    username = username,
                    password = password,
                    firstRun = false,
                    completeCallback = completeCallback,
                    cancelCallBack = cancelCallBack
                )
            }
            // Routes OTP failures through this class's override, so the OTP-suspend special case
            // applies to them.
            val errorCallback: suspend (Exception)-> Unit = {
                showGeneralBiometricErrorWithException(it,completeCallback)
            }
            openOtpScreen(
                viewModelScope,
                successCallback,
                errorCallback
            )
        }
    }

    /**
     * True while the T&C fragment is on screen. State 2 checks it so the fragment is not created
     * or shown twice.
     */
    private val popUpVisible = MutableStateFlow(false)

    /**
     * Launches its own coroutine and runs exactly one of the two callbacks, or neither, depending
     * on the OTP result.
     */
    private fun openOtpScreen(
        scope: CoroutineScope,
        function: suspend () -> Unit,
        error: suspend (Exception) -> Unit
    ) {
        scope.launch {
            // A single-entry request map passed unchanged to the repository.
            val map = mapOf(an_2.a(37377) to an_2.a(37378))
            val result = otpService.melvaVoRepository.queryByStringFields(map)
            // ErrorResult and PartialResult call error only when they carry an exception. If
            // exceptionOrNull() returns null, or the result is any other type, neither callback
            // runs.
            when(result){
                is ApiResult.ErrorResult, is ApiResult.PartialResult<*> -> result.exceptionOrNull()?.let { error(it) }
                is ApiResult.SuccessResult<*> -> function()
                else -> Unit
            }
        }
    }


    /**
     * Chooses a dialog by the ordinal of mode. Each button handler resumes a shared suspension
     * with true (complete) or false (cancel), and the callback then runs after the dialog closes.
     */
    override suspend fun showRegistrationState(
        mode: BiometricRegistrationState,
        completeCallback: suspend () -> Unit,
        cancelCallBack: suspend () -> Unit
    ) {
        // Clears dialogManager's previous state before a new dialog is queued.
        dialogManager.reset()
        // The lambda only registers dialogs and returns. Execution resumes here when a button
        // handler calls cont.resume.
        val isComplete: Boolean = suspendCoroutine { cont ->
            // Branches are keyed by the state's ordinal position
            when (mode.ordinal) {
                // Two-button dialog: the first button completes and the second cancels.
                1 -> {
                    dialogManager.show(
                        config = DialogConfig(
                            title = stringProvider.get(an_2.a(16834)),
                            content = stringProvider.get(
                                an_2.a(16835)
                            ),
                            dialogMode = DialogMode.Info,
                            btnList = listOf(
                                stringProvider.get(
                                    an_2.a(16836)
                                ),
                                stringProvider.get(
                                    an_2.a(16837)
                                )
                            ),
                            tag = an_2.a(16838)
                        )
                    ) { index ->
                        when (index) {
                            0 -> cont.resume(true)
                            1 -> cont.resume(false)
                        }
                    }
                }

                // The continuation is stored before the visibility check. A repeated request while
                // the fragment is showing only swaps the waiting continuation and does not build a
                // new fragment.
                2 -> {
                    pendingContinuation = cont
                    if (popUpVisible.value.not()) {
                        tncDialogFragment = TnCWebviewDialogFragment(
                            filePath = registrationFlowProperties.tncUrl.primaryUrl,
                            requireScroll = registrationFlowProperties.tncRequired,
                            bodyTextKey = an_2.a(16832),
                            primaryButtonText = Translations.translate(an_2.a(16833)),
                            showBottomBar = true,
                            onCloseCallback = {
                                tncDialogFragment?.apply {
                                    // Cancel reports true, which leads to completeCallback. The
                                    // stored continuation is preferred and cont is used only when
                                    // none is stored.
                                    dismiss()
                                    popUpVisible.value = false

                                    pendingContinuation?.resume(true) ?: cont.resume(
                                        true
                                    )
                                }
                            },
                            onAcceptCallback = {
                                tncDialogFragment?.apply {
                                    // Accept reports false, which leads to cancelCallBack.
                                    // popUpVisible is reset after the apply block, so it is also
                                    // reset when the fragment reference is null.
                                    dismiss()
                                    pendingContinuation?.resume(false) ?: cont.resume(
                                        false
                                    )
                                }

                                popUpVisible.value = false
                            }
                        )


                        // The fragment is shown on the current activity's supportFragmentManager,
                        // and popUpVisible becomes true only inside this block.
                        activityProvider.safeUseScope {
                            inst,act->
                            tncDialogFragment?.apply {
                                show(activityProvider.currentActivity!!.supportFragmentManager, an_2.a(24971))
                            }
                            popUpVisible.value = true
                        }
                    }

                }

                // Can appear over the T&C dialog. Its first button also dismisses that fragment
                // and clears popUpVisible before completing, while the second button only cancels.
                3 -> dialogManager.show(
                    config = DialogConfig(
                        content = stringProvider.get(an_2.a(16829)),
                        icon = ProtonIcons.WarningCircle,
                        dialogMode = DialogMode.Info,
                        btnList = listOf(
                            stringProvider.get(an_2.a(16830)),
                            stringProvider.get(an_2.a(16800))
                        ),
                        tag = an_2.a(16831)
                    )
                ) {
                    if (it == 0) {
                        tncDialogFragment?.dismiss()
                        popUpVisible.value = false
                        cont.resume(true)
                    } else if (it == 1) {
                        cont.resume(false)
                    }
                }

                // Single-button success dialog that always resumes with true.
                4 -> {
                    dialogManager.show(
                        config = DialogConfig(
                            title = stringProvider.get(
                                an_2.a(16826)
                            ),
                            content = stringProvider.get(
                                an_2.a(16827)
                            ),
                            icon = ProtonIcons.CheckCircle,
                            dialogMode = DialogMode.Success,
                            btnList = listOf(
                                stringProvider.get(
                                    an_2.a(16802)
                                )
                            ),
                            tag = an_2.a(16828)
                        )
                    ) {
                        cont.resume(true)
                    }

                }

                // Both variants use the same title and content. They differ in buttons and tag,
                // depending on the session's authentication state.
                5 -> {

                    val doesShowCaptureFrame = biometricAuthenticator.isAuthenticated()

                    // Authenticated sessions get a single button that completes.
                    if (doesShowCaptureFrame) {
                        dialogManager.show(
                            config = DialogConfig(
                                title = stringProvider.get(
                                    an_2.a(16821)
                                ),
                                content = stringProvider.get(
                                    an_2.a(16801)
                                ),
                                icon = ProtonIcons.CheckCircle,
                                dialogMode = DialogMode.Info,
                                btnList = listOf(
                                    stringProvider.get(
                                        an_2.a(16802)
                                    )
                                ),
                                tag = an_2.a(16822)
                            )
                        ) {
                            cont.resume(true)
                        }
                    } else {
                        // Unauthenticated sessions get two buttons, listed with an extra first
                        // button ahead of the shared one.
                        dialogManager.show(
                            config = DialogConfig(
                                title = stringProvider.get(
                                    an_2.a(16821)
                                ),
                                content = stringProvider.get(
                                    an_2.a(16801)
                                ),
                                
                                icon = ProtonIcons.CheckCircle,
                                dialogMode = DialogMode.Info,
                                btnList = listOf(
                                    stringProvider.get(
                                        an_2.a(16823)
                                    ),
                                    stringProvider.get(
                                        an_2.a(16802)
                                    )
                                ),
                                tag = an_2.a(16824)
                            )
                        ) {
                            // The first button cancels, any other completes
                            cont.resume(it != 0)
                        }
                    }

                }

                // Single-button error dialog that always completes.
                8 -> {
                    dialogManager.show(
                        config = DialogConfig(
                            title = stringProvider.get(
                                an_2.a(16818)
                            ),
                            content = stringProvider.get(
                                an_2.a(16819)
                            ),
                            icon = ProtonIcons.XCircle,
                            dialogMode = DialogMode.Error,
                            btnList = listOf(
                                stringProvider.get(
                                    an_2.a(16802)
                                )
                            ),
                            tag = an_2.a(16820)
                        )
                    ) {
                        cont.resume(true)
                    }
                }

                // Single-button informational dialog that always completes.
                10 -> {
                    dialogManager.show(
                        config = DialogConfig(
                            content = stringProvider.get(
                                an_2.a(16816)
                            ),
                            icon = ProtonIcons.WarningCircleBlue,
                            dialogMode = DialogMode.Info,
                            btnList = listOf(
                                stringProvider.get(
                                    an_2.a(16802)
                                )
                            ),
                            tag = an_2.a(16817)
                        )
                    ) {
                        cont.resume(true)
                    }
                }

                // Single-button default-mode dialog that always completes.
                11 -> {
                    dialogManager.show(
                        config = DialogConfig(
                            title = stringProvider.get(
                                an_2.a(16813)
                            ),
                            content = stringProvider.get(
                                an_2.a(16814)
                            ),
                            dialogMode = DialogMode.Default,
                            btnList = listOf(
                                stringProvider.get(
                                    an_2.a(16802)
                                )
                            ),
                            tag = an_2.a(16815)
                        )
                    ) {
                        cont.resume(true)
                    }
                }

                // Single-button error dialog, with its own text and tag, that always completes.
                7 -> {
                    dialogManager.show(
                        config = DialogConfig(
                            title = stringProvider.get(
                                an_2.a(16810)
                            ),
                            content = stringProvider.get(
                                an_2.a(16811)
                            ),
                            icon = ProtonIcons.XCircle,
                            dialogMode = DialogMode.Error,
                            btnList = listOf(
                                stringProvider.get(
                                    an_2.a(16802)
                                )
                            ),
                            tag = an_2.a(16812)
                        )
                    ) {
                        cont.resume(true)
                    }
                }

                // Warning dialog: the first button completes and the second cancels. Its second
                // label reuses the same text key as the state-3 dialog.
                12 -> {
                    dialogManager.show(
                        config = DialogConfig(
                            title = stringProvider.get(
                                an_2.a(16806)
                            ),
                            content = stringProvider.get(
                                an_2.a(16807)
                            ),
                            icon = ProtonIcons.WarningCircle,
                            dialogMode = DialogMode.Info,
                            btnList = listOf(
                                stringProvider.get(
                                    an_2.a(16808)
                                ),
                                stringProvider.get(an_2.a(16800))
                            ),
                            tag = an_2.a(16809)
                        )
                    ) {
                        if (it == 0) {
                            cont.resume(true)
                        } else if (it == 1) {
                            cont.resume(false)
                        }

                    }
                }

                // The config is built first and then shown. As elsewhere, button 0 completes and
                // button 1 cancels.
                9 -> {
                    val config = DialogConfig(
                        title = stringProvider.get(
                            an_2.a(16803)
                        ),
                        content = stringProvider.get(
                            an_2.a(16801)
                        ),
                        dialogMode = DialogMode.Info,
                        btnList = listOf(
                            stringProvider.get(an_2.a(16804)),
                            stringProvider.get(an_2.a(16800))
                        ),
                        tag = an_2.a(16805)
                    )
                    dialogManager.show(config) {
                        if (it == 0) {
                            cont.resume(true)
                        } else if (it == 1) {
                            cont.resume(false)
                        }
                    }
                }

                else -> Unit
            }
        }
        // Exactly one callback runs for each resumed popup.
        if (isComplete) {
            completeCallback()
        } else {
            cancelCallBack()
        }
    }

    /**
     * Dismisses any T&C fragment and clears popUpVisible before the base error handling, so a
     * later state-2 request can show the dialog again.
     */
    override suspend fun showGeneralBiometricError(completeCallback:  suspend () -> Unit) {
        tncDialogFragment?.apply {
            dismiss()
        }
        popUpVisible.value = false
        super.showGeneralBiometricError(completeCallback)
    }

    /**
     * Errors from the OTP step arrive here through handleAcceptBiometricTNC's error callback.
     */
    override suspend fun showGeneralBiometricErrorWithException(e: Exception, completeCallback: suspend () -> Unit) {
        // The special case needs all three conditions: a CSLException, a matching error code, and
        // an otpFlow state of OtpCloseAction.Reset. Anything else falls through to the base
        // handling.
        if( (e is CSLException) && e.code == an_2.a(16839) && otpFlow.getState() is OtpCloseAction.Reset) {
            // Shows the OTP-suspend popup instead of the base error. Completing it shows the
            // general error, which also clears the T&C dialog, and cancelling does nothing. The
            // return stops the base handler from also running.
            showRegistrationState(BiometricRegistrationState.BiometricOTPSuspend, {showGeneralBiometricError(completeCallback)}, {})
            return
        }
        super.showGeneralBiometricErrorWithException(e,completeCallback)
    }


}
