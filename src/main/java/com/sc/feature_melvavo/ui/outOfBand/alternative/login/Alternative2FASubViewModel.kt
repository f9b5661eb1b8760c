/*
 * Runs an out-of-band second-factor login: it asks for a push notification, polls for the
 * verification result within a time budget, and has an offline path that exchanges an entered code
 * for a token. requestSendNotification is started by handleClickBottomButton or
 * startCountDownTimer and runs in requestJob; on success it launches pollJob running
 * queryVerificationResult, whose result goes to handlePollStatus. handlePollStatus either polls
 * again or publishes a ScreenState and cancels both jobs. handleOauthToken turns the exchange
 * result or error code into a StepState in _viewState. closePage resets every flow and the retry
 * counter, then logs out.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

import app.investment2.UserRepository
import android.os.OperationCanceledException
import auth.AuthProvider
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_network.exception.CSLException
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.domain.usecases.OutOfBandUseCase
import app.config5.CommonConfigProvider
import display.OperationType
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import mobilekey.PinValidationResponse
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session3.AuthManager
import app.melvavo.session.MobileKeyAuthenticator
import app.melvavo.session.MelvaVoDependencies

/**
 * All collaborators are resolved lazily through Koin, and results reach the host only through the
 * three callbacks, which default to doing nothing.
 */
class Alternative2FASubViewModel constructor(
    private val onContinue: () -> Unit = {},
    private val onClose: () -> Unit = {},
    private val onError: (Exception) -> Unit = {},
) : KoinComponent {

    var countDownTimer: ResendCountDownTimer? = null
    private var requestJob: Job? = null
    private var pollJob: Job? = null
    private var startTime: Long = 0

    val userDataStoreManager: UserDataStoreManager by inject()
    val accountLockService: UserRepository by inject()
    // Counts error-code retries in handleOauthToken; it starts at 0 but closePage and the third
    // failure reset it to 1, so the first round allows three retries and later rounds two.
    private var retryCount = 0
    // Holds the polling outcome: IdleState, LoadingState or RetryState from handlePollStatus,
    // IdleState after a successful exchange, SuccessState after closePage.
    private val _pollVerifyFailedState = MutableStateFlow<ScreenState>(ScreenState.SuccessState)
    val screenState: MutableStateFlow<ScreenState> get() = _pollVerifyFailedState
    private val _notifyState = MutableStateFlow<ScreenState>(ScreenState.FailureState)
    val retryState: MutableStateFlow<ScreenState> get() = _notifyState
    private val _notifyDialogState = MutableStateFlow<TimerState>(TimerState.ResendingTimer)
    private val _timerState = MutableStateFlow(20L)
    val dialogState: MutableStateFlow<TimerState> get() = _notifyDialogState
    val countDownSeconds: MutableStateFlow<Long> get() = _timerState
    // Set by the login screen (AlternativeLoginEvent.RegisterLater after "not now").
    val event = MutableStateFlow<AlternativeLoginEvent?>(null)

    // Set to 2 when the configured country code equals Country.HK's name and to 1 otherwise;
    // closePage recomputes it.
    var loginMode = 0
        private set

    private val _verificationCode = MutableStateFlow(an_2.a(43127))
    val otpInput: MutableStateFlow<String> get() = _verificationCode
    val interactionTracker: OperationType by inject()
    private val _viewState = MutableStateFlow<StepState>(StepState.HelpStep)
    val uiState: MutableStateFlow<StepState> get() = _viewState
    val outOfBandUseCase: OutOfBandUseCase by inject()

    private val oauthRepository: MelvaVoDependencies by inject()
    private val errorHandler: MobileKeyAuthenticator by inject()

    private val sessionStore: AuthManager by inject()

    private val authManager: AuthProvider by inject()

    private val commonConfigProvider: CommonConfigProvider by inject()

    init {
        this.loginMode = if (commonConfigProvider.countryCode == Country.HK.name) 2 else 1
    }

    // Computed once at construction, unlike loginMode, which closePage recomputes.
    val isNotHongKong = commonConfigProvider.countryCode != Country.HK.name

    // A null status returns with no state change, which ends polling; any status matching no
    // branch also ends polling silently.
    private suspend fun handlePollStatus(status: String?, transactionId: String) {
        status ?: return

        val delimiter = an_2.a(43129)
        // Only the part before the first delimiter is compared, and this check does not stop the
        // when below from also running.
        if (status.contains(delimiter) && status.split(delimiter)[0] == an_2.a(43130)) {
            _pollVerifyFailedState.value = ScreenState.IdleState
            cancelJobs()
        }
        when (status) {
            an_2.a(43134) -> {
                _notifyState.value = ScreenState.ClosedState
                cancelJobs()
            }
            an_2.a(43133) -> {
                // This branch waits, deducts from the budget, then queries again, so polling
                // continues until another status arrives or the budget runs out.
                subtractWaitingTime()
                queryVerificationResult(transactionId)
            }
            an_2.a(43132) -> {
                _pollVerifyFailedState.value = ScreenState.LoadingState
                cancelJobs()
            }
            an_2.a(43131) -> {
                _pollVerifyFailedState.value = ScreenState.RetryState
                cancelJobs()
            }
        }
    }

    // The poll is cancelled and awaited before the request, and each job is left referenced after
    // cancellation.
    private suspend fun cancelJobs() {
        pollJob?.cancelAndJoin()
        requestJob?.cancelAndJoin()
    }

    // Resets every flow to its starting value and reports OperationCanceledException through
    // onError.
    fun closePage() {
        with(_verificationCode) { value = an_2.a(43136) }
        with(_pollVerifyFailedState) { value = ScreenState.SuccessState }
        with(_viewState) { value = StepState.HelpStep }
        with(_notifyDialogState) { value = TimerState.ResendingTimer }
        this.loginMode = if (commonConfigProvider.countryCode == Country.HK.name) 2 else 1
        this.countDownTimer?.cancel()
        this.countDownTimer?.cancel()
        with(_timerState) { value = 20L }
        this.countDownTimer = null
        retryCount = 1
        this.onError(OperationCanceledException())
        // Cancellation runs in a separate coroutine that is not awaited, so logout below can
        // happen before the jobs stop.
        CoroutineScope(Dispatchers.Main).launch {
            cancelJobs()
        }
        authManager.logout()
    }

    // An empty code returns without calling any callback.
    fun handleOfflineContinueClick() {
        val code = _verificationCode.value
        if (code.isEmpty()) return
        // The poll cancellation is not awaited, so onContinue and the token exchange start while
        // polling may still be stopping.
        CoroutineScope(Dispatchers.Main).launch {
            pollJob?.cancelAndJoin()
        }
        this.onContinue()
        val encodedOtp = _verificationCode.value
        CoroutineScope(Dispatchers.IO).launch {
            handleOauthToken(encodedOtp)
        }
    }

    fun dismissDialog() {
        with(_viewState) {
            this.value = StepState.HelpStep
        }
        this.onClose()
    }

    // Elapsed time is measured from startTime, which is set at the start of the query, so the 2000
    // ms pause counts against the budget; with a 100000 ms budget and a 500 ms query, about 2500
    // ms is deducted, leaving 97500.
    private suspend fun subtractWaitingTime() {
        delay(2000L)
        remainingWaitTime -= (System.currentTimeMillis() - startTime)
    }

    // The query is bounded by remainingWaitTime, so a budget at or below zero times out at once.
    @NoCoverageGenerated
    private suspend fun queryVerificationResult(transactionId: String) {
        startTime = System.currentTimeMillis()

        // A timeout or query failure is swallowed by catch, nothing is emitted, and
        // handlePollStatus never runs, so polling ends with no state change.
        flow<String?> {
            val waitTill = remainingWaitTime
            val result = withTimeout(waitTill) {
                val flagValue = an_2.a(29657)
                outOfBandUseCase.repository.submitRecord(
                    mapOf(
                        Pair(
                            an_2.a(29655),
                            an_2.a(29656)
                        ),
                        Pair(an_2.a(29658), flagValue),
                        Pair(an_2.a(29659), flagValue),
                        Pair(an_2.a(29660), an_2.a(29661)),
                        Pair(an_2.a(29662), transactionId)
                    ),
                    true
                )
            }
            this.emit(result)
        }.catch { }
            .collect { handlePollStatus(it, transactionId) }
    }

    // Both jobs finish cancelling before the new request starts, so only one request and poll pair
    // runs at a time.
    fun handleClickBottomButton() {
        CoroutineScope(Dispatchers.Main).launch {
            cancelJobs()
            requestJob = CoroutineScope(Dispatchers.IO).launch {
                requestSendNotification()
            }
        }
    }

    // Clears stored user data and the saved user before closePage resets the screen and logs out.
    @NoCoverageGenerated
    fun accountLocked() {
        CoroutineScope(Dispatchers.Main).launch {
            userDataStoreManager.clearUserDataStore()
            accountLockService.clearSavedUser()
            closePage()
        }
    }

    // Does the same clearing as accountLocked, but leaves the state flows as they are
    // and does not log out; it then hands over to onResetAccount (the reset-password page).
    @NoCoverageGenerated
    fun accountLockedAndOpenRAL(onResetAccount: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            userDataStoreManager.clearUserDataStore()
            accountLockService.clearSavedUser()
            onResetAccount()
        }
    }

    // On success the first map in the response list becomes the session extras; an empty list
    // skips setExtras, and a bad cast or a failure in setExtras goes to onVerificationFailed after
    // onClose has already run.
    @NoCoverageGenerated
    private suspend fun handleOauthToken(encodedOtp: String) {
        val flagValue = an_2.a(18878)
        val res = this.oauthRepository.melvaVoRepository.queryByFilter(
            mapOf(
                Pair(an_2.a(18876), an_2.a(18877)),
                Pair(an_2.a(18879), flagValue),
                Pair(an_2.a(18880), flagValue),
                Pair(an_2.a(18881), an_2.a(18882)),
                Pair(an_2.a(18883), an_2.a(18884)),
                Pair(an_2.a(18885), encodedOtp)
            )
        )
        when (res) {
            is ApiResult.SuccessResult<*> -> {
                try {
                    this.onClose()
                    val extras = (res.data as List<Map<String, Any>>).firstOrNull()
                    if (extras != null) {
                        this.sessionStore.setExtras(extras)
                    }
                    _pollVerifyFailedState.value = ScreenState.IdleState
                } catch (e: Exception) {
                    this.onVerificationFailed()
                }
            }
            is ApiResult.ErrorResult -> {
                // An error that is not a CSLException goes straight to onVerificationFailed.
                val exception = (res.exception as? CSLException)
                if (exception != null) {
                    // the injected error handler is resolved before the code is mapped
                    when (val errorCode = errorHandler.let {
                        // A missing code is replaced by a fixed fallback string, which then goes
                        // through the same mapping.
                        PinValidationResponse(exception.code ?: an_2.a(18886))
                    }.errorCode) {
                        in PinValidationResponse.sessionErrorCodes -> {
                            this.onClose()
                            _viewState.value = StepState.DoneStep
                        }
                        in PinValidationResponse.pinLockErrorCodes, in PinValidationResponse.csl2663Codes -> {
                            this.onClose()
                            _viewState.value = StepState.IntroStep
                        }
                        in PinValidationResponse.storageErrorCodes -> {
                            this.onClose()
                            _viewState.value = StepState.WaitingStep
                        }
                        in PinValidationResponse.deviceErrorCodes -> {
                            this.onClose()
                            _viewState.value = StepState.ErrorStep
                        }
                        in PinValidationResponse.csl506Codes -> {
                            // Example: from 0 the count goes 1, 2, 3, each showing ConfirmStep;
                            // the next such error finds 3, fails verification and resets to 1.
                            if (retryCount == 3) {
                                this.onVerificationFailed()
                                retryCount = 1
                            } else {
                                retryCount += 1
                                this.onClose()
                                _viewState.value = StepState.ConfirmStep
                            }
                        }
                        else -> {
                            this.onVerificationFailed()
                        }
                    }
                } else {
                    this.onVerificationFailed()
                }
            }
            else -> {
                // Any result type other than success or error only closes.
                this.onClose()
            }
        }
    }

    // Each successful request resets the polling budget to 100000 and starts a new poll with the
    // returned transaction id; a response without the id key starts no poll.
    private suspend fun requestSendNotification() {
        when (val res =
            this.outOfBandUseCase.repository.queryHistory(
                mapOf(
                    Pair(an_2.a(41100), an_2.a(41101))
                )
            )) {
            is ApiResult.SuccessResult<*> -> {
                this.onClose()
                val data = (res.data as List<Map<String, Any>>).firstOrNull() ?: return
                val idKey = an_2.a(41102)
                if (data.containsKey(idKey)) {
                    val transactionId = data[idKey].toString()
                    remainingWaitTime = 100000L
                    pollJob = CoroutineScope(Dispatchers.IO).launch {
                        queryVerificationResult(transactionId)
                    }
                }
            }
            is ApiResult.ErrorResult -> {
                this.onClose()
                // A request error marks the notification as closed, and no poll is started.
                with(_notifyState) { value = ScreenState.ClosedState }
            }
            else -> {
            } // no-op
        }
    }


    // Like handleClickBottomButton, both jobs finish cancelling before the new request starts, so
    // an earlier poll does not keep running next to the new request.
    fun startCountDownTimer() {
        CoroutineScope(Dispatchers.Main).launch {
            cancelJobs()
            requestJob = CoroutineScope(Dispatchers.IO).launch {
                requestSendNotification()
            }
        }
    }

    // Used as the fallback for every unmapped or unexpected failure in the token exchange.
    fun onVerificationFailed() {
        this.onClose()
        _viewState.value = StepState.RejectStep
    }

    // The budget lives in the companion, so all instances share it, and a new notification request
    // resets it for every one of them.
    companion object {
        // time left for polling the verification result, in milliseconds
        private var remainingWaitTime = 100000L

    }
}
