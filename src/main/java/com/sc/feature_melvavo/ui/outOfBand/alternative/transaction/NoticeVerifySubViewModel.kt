/*
 * Drives a transaction verification screen by sending out-of-band requests built from requestJson
 * and following the server's answer. When a resend is answered with
 * AuthenticationRequiredException, startPollingStatus launches a job that queries the transaction
 * status again and again until the shared waiting budget runs out. Each reply is mapped onto
 * transactionStatus. On the offline path, getChallengeCode asks for a new challenge and uses
 * errorState, mobileKey and txRefNum to move the UI between steps. Polling runs in its own IO
 * scope, outside viewModelScope, so only destroy, redirectToLogin, joinPollingJob or onCleared
 * stop it; destroy also clears identifiers and resets OutOfBandSession.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import app.ui.callbacks.AuthenticationRouter
import challenge.ChallengeErrorCodes
import com.sc.core_model.entities.ValidationResult
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_network.Method
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.UnknownException
import com.sc.feature_melvavo.data.entities.STRequestDetails
import com.sc.feature_melvavo.data.entities.STRequestType
import com.sc.feature_melvavo.domain.usecases.OutOfBandUseCase
import com.sc.feature_melvavo.navigation.MelvaVoInnerNavigationActions
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.StepState
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.TimerState
import app.config5.CommonConfigProvider
import display.OperationType
import eqwhbtf.an_2
import errorcode.ErrorCode
import holder.VerificationStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import haptic.HapticFeedback
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import oob.OutOfBandSession
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.investment2.UserRepository
import app.network.response.ApiResult
import app.melvavo.session.MobileKeyAuthenticator
import timer.ResendCountDownTimer

/**
 * The UI observes the StateFlow and LiveData fields. Identifiers and the token are plain mutable
 * vars that resendNotification, the polling code and the extension functions read and overwrite in
 * turn.
 */
class NoticeVerifySubViewModel : ViewModel(), KoinComponent {

    private val bottomButtonHelper: OperationType by inject()
    private val navigationActions: MelvaVoInnerNavigationActions by inject()
    private val sessionHelper: AuthenticationRouter by inject()
    private val authManager: AuthProvider by inject()
    val errorParser: MobileKeyAuthenticator by inject()
    val outOfBandUseCase: OutOfBandUseCase by inject()
    val appConfig: CommonConfigProvider by inject()
    private val userDataStoreManager: UserDataStoreManager by inject()
    private val accountLockHandler: UserRepository by inject()

    /**
     * transactionId feeds polling and most request builders, while txRefNum is what the offline
     * PIN submission sends. Both are taken from AuthenticationRequiredException and set to null by
     * destroy.
     */
    var transactionId: String? = null
    var txRefNum: String? = null
    /**
     * Every request builder parses this again. If the JSON cannot be read or a key is missing, the
     * builder falls back to a mostly empty STRequestDetails instead of failing.
     */
    var requestJson: String = an_2.a(37191)
    /**
     * Replaced when a poll payload contains the separator, then sent with every later request.
     */
    var sessionToken: String = an_2.a(37191)

    /**
     * Stays Expired until polling reports SessionReceived, Approved or Declined, the challenge
     * flow sets Rejected, or redirectToLogin sets Cancelled.
     */
    val transactionStatus = MutableStateFlow<VerifyState>(VerifyState.Expired)
    val errorState = MutableStateFlow<StepState>(StepState.IntroStep)

    /**
     * Holds the single running poll: startPollingStatus sets it and joinPollingJob cancels it.
     */
    private var pollingJob: Job? = null

    /**
     * Marked at the start of each status query; minusWaitingTime subtracts the time elapsed since
     * this mark from the budget.
     */
    private var lastRequestTime = 0L
    var resendTimer: ResendCountDownTimer? = null
    val bottomButtonState = MutableStateFlow<TimerState>(TimerState.ResendingTimer)
    val remainingSeconds = MutableStateFlow(20L)

    val pinInput = MutableStateFlow(an_2.a(37191))
    val mobileKey = MutableStateFlow(an_2.a(37191))
    val loading = MutableStateFlow(false)
    /** The key pad's haptic pulse, on the view the screen is drawn in (NoticeVerifyFragment sets it). */
    val hapticFeedback = MutableStateFlow<HapticFeedback?>(null)

    var resultCallback: ((ValidationTransactionResult) -> Unit)? = null

    val mobileKeyValidationResult = MutableLiveData<ValidationResult>()
    val verificationResult = MutableLiveData<ApiResult<String>>()

    companion object {
        // All instances share this budget. startPollingStatus resets it to 100000 whenever polling
        // begins, and every waiting reply spends part of it.
        var remainingWaitingTime: Long = 100000L // بر حسب میلی‌ثانیه
    }

    /**
     * Keeps getChallengeCode from starting overlapping requests. It is cleared when a request
     * starts and set again on each handled completion path.
     */
    private var challengeRequested = true

    /**
     * Logs out, clears the PIN and marks the transaction Cancelled before routing to
     * single-transaction login. Polling is cancelled in a detached coroutine so this function need
     * not suspend.
     */
    fun redirectToLogin() {
        authManager.logout()
        pinInput.value = an_2.a(37197)
        errorState.value = StepState.IntroStep
        transactionStatus.value = VerifyState.Cancelled
        CoroutineScope(Dispatchers.Default).launch {
            joinPollingJob()
        }
        sessionHelper.callSingleTransactionLogin()
    }

    /**
     * Clears the data store and the user session inside the given scope before redirecting, so
     * login starts without the old user data.
     */
    fun accountLocked(scope: CoroutineScope) {
        scope.launch {
            userDataStoreManager.clearUserDataStore()
            accountLockHandler.clearSavedUser()
            redirectToLogin()
        }
    }

    suspend fun resendNotification() {
        loading.value = true
        val resetValue = an_2.a(37199)
        transactionId = resetValue
        txRefNum = resetValue
        sessionToken = resetValue
        // A missing key, an unknown Method name or an unreadable requestJson all land in the
        // catch, and a default STRequestDetails is sent instead.
        val details = try {
            val json = JSONObject(requestJson)
            STRequestDetails(
                requestId = json.getString(an_2.a(37200)),
                clientId = json.getString(an_2.a(37201)),
                method = Method.valueOf(json.getString(an_2.a(37203))),
                name = json.getString(an_2.a(37202)),
                username = json.getString(an_2.a(37205)),
                transactionId = transactionId!!,
                deviceUniqueIdentifier = json.getString(an_2.a(37206)),
                sessionToken = sessionToken,
                stRequestType = STRequestType.RESEND
            )
        } catch (e: Exception) {
            STRequestDetails()
        }
        val result = outOfBandUseCase.retryRequestWith(details)
        loading.value = false
        // Only AuthenticationRequiredException is acted on: its txRefNum becomes both identifiers
        // and polling restarts. Success and other errors just end with loading cleared.
        when (result) {
            is ApiResult.ErrorResult -> {
                val exception = result.exception
                when (exception) {
                    is AuthenticationRequiredException -> {
                        transactionId = exception.txRefNum
                        txRefNum = exception.txRefNum
                        startPollingStatus()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Any earlier poll is cancelled and awaited first, so two jobs never update transactionStatus
     * together. Nothing starts while transactionId is null.
     */
    suspend fun startPollingStatus() {
        pollingJob?.cancelAndJoin()
        transactionId?.let {
            remainingWaitingTime = 100000L
            pollingJob = CoroutineScope(Dispatchers.IO).launch { queryVerificationResult(it) }
        }
    }

    suspend fun joinPollingJob() {
        pollingJob?.cancelAndJoin()
    }

    /**
     * Leaves the screen, drops the resend timer, clears the identifiers and the token, cancels
     * polling without suspending the caller, and resets the shared OutOfBandSession.
     */
    fun destroy() {
        navigationActions.popBackStack()
        resendTimer?.cancel()
        resendTimer = null
        sessionToken = an_2.a(37214)
        transactionId = null
        txRefNum = null
        CoroutineScope(Dispatchers.Default).launch {
            joinPollingJob()
        }
        OutOfBandSession.reset()
    }

    /**
     * Ignored while an earlier challenge request is still in flight.
     */
    fun getChallengeCode() {
        val isRequestSent = challengeRequested
        if (isRequestSent) {
            challengeRequested = false
            viewModelScope.launch {
                val codeKey = an_2.a(18748)
                val nameKey = an_2.a(18749)
                loading.value = true
                val details = try {
                    val json = JSONObject(requestJson)
                    STRequestDetails(
                        requestId = json.getString(an_2.a(18751)),
                        clientId = json.getString(an_2.a(18752)),
                        method = Method.valueOf(json.getString(an_2.a(18753))),
                        name = json.getString(nameKey),
                        username = json.getString(an_2.a(18755)),
                        transactionId = transactionId!!,
                        deviceUniqueIdentifier = json.getString(an_2.a(18756)),
                        sessionToken = sessionToken,
                        stRequestType = STRequestType.HRT_OFFLINE_GENERATE_PIN
                    )
                } catch (e: Exception) {
                    STRequestDetails(stRequestType = STRequestType.HRT_OFFLINE_GENERATE_PIN)
                }
                // An error whose UnknownException carries a detail is read as JSON. The nested
                // object of the first array element supplies a code, a name and, for challenge
                // codes, a new txRefNum.
                when (val result = outOfBandUseCase.retryRequestWith(details)) {
                    is ApiResult.ErrorResult -> {
                        val exception = result.exception
                        try {
                            when (exception) {
                                is UnknownException -> when {
                                    exception.detail != null -> {
                                        val jsonArray =
                                            JSONObject(exception.detail ?: "").getJSONArray(an_2.a(18762))
                                        val warning = jsonArray.getJSONObject(0).getJSONObject(an_2.a(18763))
                                        val code = warning.getString(codeKey)
                                        // For a challenge code, a blank name falls back to
                                        // VerifyStep. A non-blank name becomes the new mobileKey,
                                        // replaces txRefNum and sets status Rejected.
                                        if (code in ChallengeErrorCodes.codes) {
                                            val newMobileKey = warning.getString(nameKey)
                                            if (newMobileKey.isBlank()) {
                                                errorState.value = StepState.VerifyStep
                                            } else {
                                                txRefNum = warning.getString(an_2.a(18764))
                                                mobileKey.value = newMobileKey
                                                transactionStatus.value = VerifyState.Rejected
                                            }
                                        } else {
                                            // Any other code goes through ErrorCode: a done code
                                            // ends the flow with DoneStep, and everything else
                                            // returns to VerifyStep.
                                            val errorCode = errorParser.run { ErrorCode(code ?: an_2.a(18765)) }
                                            if (errorCode.code in ErrorCode.doneCodes) {
                                                errorState.value = StepState.DoneStep
                                            } else {
                                                errorState.value = StepState.VerifyStep
                                            }
                                        }
                                        loading.value = false
                                        challengeRequested = true
                                    }

                                    else -> {
                                        errorState.value = StepState.VerifyStep
                                        loading.value = false
                                        challengeRequested = true
                                    }
                                }

                                else -> {
                                    errorState.value = StepState.VerifyStep
                                    loading.value = false
                                    challengeRequested = true
                                }
                            }
                        } catch (e: Exception) {
                            errorState.value = StepState.VerifyStep
                            loading.value = false
                            challengeRequested = true
                        }
                    }

                    else -> {
                        loading.value = false
                        challengeRequested = true
                    }
                }
            }
        }
    }

    /**
     * With PausedTimer the countdown restarts and the notification is resent. With ExpiredTimer an
     * offline challenge is requested. Clicks in any other state do nothing.
     */
    fun handleClickBottomButton() {
        viewModelScope.launch {
            if (bottomButtonState.value == TimerState.PausedTimer) {
                bottomButtonState.value = TimerState.RunningTimer
                resendTimer?.start()
                resendNotification()
            } else if (bottomButtonState.value == TimerState.ExpiredTimer) {
                getChallengeCode()
            }
        }
    }

    /**
     * A null payload, from a timeout or a spent budget, returns without querying again; this is
     * how polling ends on its own.
     */
    private suspend fun handlePollStatus(payload: String?, transactionId: String) {
        if (payload == null) return
        val separator = an_2.a(37193)
        // A payload carrying the separator delivers the session token and ends the current polling
        if (payload.contains(separator)) {
            sessionToken = payload.split(separator).get(1)
            transactionStatus.value = VerifyState.SessionReceived
            joinPollingJob()
        }

        // The first branch spends waiting time and queries again recursively in the same
        // coroutine. The other two set the final Approved or Declined status and cancel polling.
        when (payload) {
            an_2.a(37196) -> {
                minusWaitingTime()
                queryVerificationResult(transactionId)
            }

            an_2.a(37195) -> {
                transactionStatus.value = VerifyState.Approved
                joinPollingJob()
            }

            an_2.a(37194) -> {
                transactionStatus.value = VerifyState.Declined
                joinPollingJob()
            }
        }
    }

    /**
     * The elapsed time includes both the request and the 2000 ms delay. Example: a budget of
     * 100000, a query sent at t=0, a reply at t=500 and the delay ending near t=2500 leave about
     * 97500.
     */
    suspend fun minusWaitingTime() {
        delay(2000)
        val currentTime = System.currentTimeMillis()
        remainingWaitingTime = remainingWaitingTime - (currentTime - lastRequestTime)
    }

    /**
     * Each call emits at most one value: null when the budget is spent or the query outlasts the
     * remaining time, otherwise the payload. The empty catch swallows query errors, so a failure
     * emits nothing and polling stops.
     */
    suspend fun queryVerificationResult(transactionId: String) {
        lastRequestTime = System.currentTimeMillis()
        flow {
            val result = if (remainingWaitingTime <= 0L) null else
                withTimeoutOrNull(timeMillis = remainingWaitingTime) {
                    outOfBandUseCase.repository.submitRecord(
                        mapOf(
                            an_2.a(40416) to an_2.a(40417),
                            an_2.a(40419) to an_2.a(40418),
                            an_2.a(40420) to an_2.a(40418),
                            an_2.a(40421) to an_2.a(40422),
                            an_2.a(40423) to transactionId,
                        ),
                        false
                    )
                }
            emit(result)
        }.catch { }.collect {
            handlePollStatus(it, transactionId)
        }
    }

    /**
     * Sends a request with the STRequestDetails default type, posts the result (or null if sending
     * throws), and always tears the screen down afterwards.
     */
    fun onResumeCall() {
        viewModelScope.launch {
            val details = try {
                val json = JSONObject(requestJson)
                STRequestDetails(
                    requestId = json.getString(an_2.a(23905)),
                    clientId = json.getString(an_2.a(23906)),
                    method = Method.valueOf(json.getString(an_2.a(23908))),
                    name = json.getString(an_2.a(23907)),
                    username = json.getString(an_2.a(23910)),
                    transactionId = transactionId!!,
                    deviceUniqueIdentifier = json.getString(an_2.a(23911)),
                    sessionToken = sessionToken
                )
            } catch (e: Exception) {
                STRequestDetails()
            }
            try {
                val result = outOfBandUseCase.retryRequestWith(details)
                verificationResult.postValue(result)
                destroy()
            } catch (e: Exception) {
                verificationResult.postValue(null)
                destroy()
            }
        }
    }

    /**
     * Clears the shared VerificationStateHolder reference and cancels any running poll.
     */
    override fun onCleared() {
        pollingJob?.cancel()
        VerificationStateHolder.current = null
    }
}
