/*
 * Drives the screen that answers out-of-band login and transaction-signing requests, publishing
 * progress through the uiState and isLoading state flows. A caller sets lastRequestTime and then
 * calls validateLoginRequest. validateLogin first checks the request's age against server time
 * through isRequestExpired, then calls the use case API inside viewModelScope and maps the
 * outcome, split by AuthReqType, onto a UiState. getMobileKeyAndEncryptOtp produces an OTP from a
 * MobileKeyClient synchronously. Dependencies come partly from the constructor and partly from
 * Koin injection.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import com.sc.connectivity.authentication.IAuthenticationActions
import com.sc.core_network.exception.CSLException
import com.sc.feature_melvavo.data.entities.OOBHighRiskTransactionEntity
import com.sc.feature_melvavo.data.entities.OOBLoginEntity
import com.sc.feature_melvavo.data.exception.OutOfBandTimeoutException
import com.sc.feature_melvavo.domain.usecases.OutOfBandUseCase
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import com.sc.feature_melvavo.utils.AuthReqType
import com.sc.ui_components.dialog.DialogManager
import eqwhbtf.an_2
import app.i18n.Translator
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import com.sc.retail.logger.Logger
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session3.ExceptionMessages
import app.session3.ServerTimeManager
import app.melvavo.session.MelvaVoServerTimeSync

/**
 * Constructor dependencies are passed in explicitly, while translator, dialogManager and
 * authActions are resolved lazily through Koin's inject, so Koin must be running before those
 * properties are first read.
 */
class OOBValidateViewModel(
    private val serverTimeSync: MelvaVoServerTimeSync,
    private val outOfBandUseCase: OutOfBandUseCase,
    private val authProvider: AuthProvider
) : ViewModel(), KoinComponent {

    private val translator: Translator by inject()
    private val dialogManager: DialogManager by inject()

    private val _cta = MutableLiveData(0)

    val cta: LiveData<Int> get() = _cta

    /**
     * Request time in seconds, compared with server milliseconds divided by 1000 in
     * isRequestExpired. While it is null, validateLogin returns without doing anything, so it
     * must be set before validation.
     */
    var lastRequestTime: Long? = null

    private val authActions: IAuthenticationActions by inject()

    /**
     * Single stream of screen state: login outcomes use LoginState2 values and signing outcomes
     * use TransactionState values, with the family chosen by AuthReqType.
     */
    val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.IdleState)
    /**
     * Set to true just before validateLogin launches its network call and reset after the
     * try/catch, whichever way the call ends.
     */
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Set when the user asks to enter the PIN again (RetryPinRequestAction). */
    val retryRequested: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Chooses the wording of the screen's time-out sheet; nothing in the tree sets it yet. */
    var isMobileKeyFlow: Boolean = false

    // User authentication status at creation time
    val isAuthenticated = authProvider.isAuthenticated()

    /** (finishing, hasNext): set by the screen's done/validate actions, observed by the activity. */
    val validateDone = MutableLiveData(Pair(false, false))
    val flags: LiveData<Pair<Boolean, Boolean>> get() = validateDone

    var transactionType: TransactionType = TransactionType.PAYMENT_TRANSACTION

    /**
     * States the screen can render: IdleState at start, LoginState2 for login flows and
     * TransactionState for signing flows.
     */
    sealed interface UiState {

        object IdleState : UiState

        sealed interface LoginState2 : UiState {
            object VerifyingState : LoginState2
            class LoginRequiredState(
                val entity: OOBLoginEntity
            ) : LoginState2

            object UnauthenticatedState : LoginState2
            object SuccessState : LoginState2
            object OtpTimeoutState : LoginState2
            object ErrorState : LoginState2
            /** The reject warning is showing (the login's reject action sets it). */
            object ProcessingState : LoginState2
        }

        sealed interface TransactionState : UiState {
            object ConfirmedTransactionState : TransactionState
            object DismissedTransactionState : TransactionState
            object ExpiredTransactionState : TransactionState
            object CancelledTransactionState : TransactionState
            object FailedTransactionState : TransactionState
            object SigningTransactionState : TransactionState
            object TimeoutTransactionState : TransactionState

            /**
             * Open base for the states that carry an OOBHighRiskTransactionEntity, so a collector
             * can read entity from any of the four subclasses with one type check.
             */
            open class PendingTransactionState(open val entity: OOBHighRiskTransactionEntity) :
                TransactionState {
                class ApprovingTransactionState(override val entity: OOBHighRiskTransactionEntity) :
                    PendingTransactionState(entity)

                class RetryingTransactionState(override val entity: OOBHighRiskTransactionEntity) :
                    PendingTransactionState(entity)

                class RejectingTransactionState(override val entity: OOBHighRiskTransactionEntity) :
                    PendingTransactionState(entity)

                class ReviewingTransactionState(override val entity: OOBHighRiskTransactionEntity) :
                    PendingTransactionState(entity)
            }

            /**
             * Represents the success state of a transaction.
             */
            data class TransactionFailureState(
                val entity: OOBHighRiskTransactionEntity? = null,
            ) : TransactionState
        }
    }

    /**
     * Get OTP from the mobile key client
     */
    fun getMobileKeyAndEncryptOtp(mobileKeyClient: MobileKeyClient): String {
        // runBlocking blocks the calling thread until the fingerprint and OTP are ready and
        // returns the string directly. If generateOtp yields null, the raw value from an_2.a is
        // returned instead.
        return runBlocking {
            val deviceFingerprint = authProvider.getDeviceFingerprint();
            val onlineOtp = an_2.a(28342);
            // Generate challenge response with OTP
            return@runBlocking mobileKeyClient.generateOtp(deviceFingerprint, onlineOtp)
                ?: onlineOtp // Fallback to raw OTP if generation fails
        }
    }

    // Validate login request
    fun validateLoginRequest(
        notificationId: String,
        otp: String,
        authReqType: AuthReqType
    ) {
        // Always passes the same fixed action value, so the TWO_FACTOR branch in validateLogin
        // depends on whether that value equals the one compared there.
        validateLogin(
            notificationId = notificationId,
            encryptOtp = otp,
            action = an_2.a(28250),
            authReqType = authReqType
        )
    }

    // Main validation method for login (the login approve action sends its answer through it)
    internal fun validateLogin(
        notificationId: String,
        encryptOtp: String,
        action: String,
        serialNumber: String = an_2.a(28245),
        sequenceNo: String = an_2.a(28245),
        authReqType: AuthReqType = AuthReqType.TWO_FACTOR
    ) {
        // Copied to a local so the null check smart-casts, since the public var could otherwise
        // change between the check and its use.
        val requestTimeStamp = lastRequestTime
        // Only proceed when a request time is known and the request has not expired
        if (requestTimeStamp == null || isRequestExpired(requestTimeStamp, authReqType)) {
            return
        }

        isLoading.value = true

        viewModelScope.launch {
            try {
                // The pre-login access token is refreshed before the API call. If it throws, the API
                // call is skipped and the catch chooses a state as for any other failure.
                authActions.refreshPreLoginAccessToken()
                outOfBandUseCase.api.requestLogin(
                    action,
                    notificationId,
                    encryptOtp,
                    serialNumber,
                    sequenceNo
                )

                // Reached only when the API call returns without throwing. Its return value is
                // ignored, and the state depends only on authReqType and action: for TWO_FACTOR, a
                // matching action gives OtpTimeoutState and anything else gives
                // UnauthenticatedState.
                when (authReqType) {
                    AuthReqType.TWO_FACTOR -> {
                        uiState.value = if (action == an_2.a(37589)) {
                            UiState.LoginState2.OtpTimeoutState
                        } else {
                            UiState.LoginState2.UnauthenticatedState
                        }
                    }

                    AuthReqType.TRANSACTION_SIGNING -> {
                        uiState.value = if (action == an_2.a(37573)) {
                            UiState.TransactionState.DismissedTransactionState
                        } else {
                            UiState.TransactionState.TransactionFailureState()
                        }
                    }

                    else -> {}
                }
            } catch (exception: Exception) {
                // OutOfBandTimeoutException yields the same states as an expired request,
                // ErrorState or ExpiredTransactionState. Any other exception yields VerifyingState
                // for login or FailedTransactionState for signing. AuthReqType values other than
                // these two leave uiState unchanged.
                when (exception) {
                    is OutOfBandTimeoutException -> {
                        when (authReqType) {
                            AuthReqType.TWO_FACTOR -> {
                                uiState.value = UiState.LoginState2.ErrorState
                            }

                            AuthReqType.TRANSACTION_SIGNING -> {
                                uiState.value = UiState.TransactionState.ExpiredTransactionState
                            }

                            else -> {}
                        }
                    }

                    else -> {
                        when (authReqType) {
                            AuthReqType.TWO_FACTOR -> {
                                uiState.value = UiState.LoginState2.VerifyingState
                            }

                            AuthReqType.TRANSACTION_SIGNING -> {
                                uiState.value = UiState.TransactionState.FailedTransactionState
                            }

                            else -> {}
                        }
                    }
                }
            }

            isLoading.value = false
        }
    }

    /**
     * Checks if request has expired and updates UI accordingly
     */
    fun isRequestExpired(requestTimeStamp: Long, authReqType: AuthReqType): Boolean {
        // Get current server time in Unix timestamp (seconds)
        val currentServerTime = ServerTimeManager.getServerTimeMillis() / 1000

        // Calculate elapsed time in seconds
        val elapsedSeconds = currentServerTime - requestTimeStamp

        // Check if request has expired (100 seconds)
        val isExpired = elapsedSeconds > 100

        // For example, with lastRequestTime 1000 and server time 1101000 ms, elapsed is 1101 -
        // 1000 = 101, so the request is expired. At 1100000 ms, elapsed is exactly 100 and the
        // request is still valid. Integer division drops the milliseconds, so up to 999 ms beyond
        // the limit are tolerated.
        if (isExpired) {
            when (authReqType) {
                AuthReqType.TWO_FACTOR -> {
                    uiState.value = UiState.LoginState2.ErrorState
                }

                AuthReqType.TRANSACTION_SIGNING -> {
                    uiState.value = UiState.TransactionState.ExpiredTransactionState
                }

                else -> {}
            }
        }

        // A true result tells validateLogin to stop. The expired state has already been emitted
        // here, so the caller does nothing further.
        return isExpired
    }

    suspend fun approveTransaction() {
    }

    // Approve transaction request (the mobile-key approve action calls it)
    internal suspend fun approveTransactionRequest(
        serialNumber: String,
        sequenceNumber: String,
        challengeOtp: String,
        challengeCode: Any,
        transactionEntity: OOBHighRiskTransactionEntity,
        transactionData: Map<String, Any>
    ) {
        // Request body keyed by encoded names: transactionId and randomNumber come from the
        // entity, and transactionData is nested as one map value.
        val request = mapOf(
            an_2.a(18741) to serialNumber,
            an_2.a(18742) to sequenceNumber,
            an_2.a(18743) to challengeOtp,
            an_2.a(18744) to challengeCode,
            an_2.a(18745) to transactionEntity.transactionId,
            an_2.a(18746) to transactionEntity.randomNumber,
            an_2.a(18747) to transactionData
        )

        val result = outOfBandUseCase.repository.queryRecords(request)
        // Any ErrorResult, whether or not it is a CSLException, ends in FailedTransactionState. A
        // SuccessResult emits TransactionFailureState carrying the entity. Any other result type
        // leaves uiState unchanged.
        if (result is ApiResult.ErrorResult) {
            val error = result.exception
            if (error is CSLException) {
                uiState.value = UiState.TransactionState.FailedTransactionState
            } else {
                uiState.value = UiState.TransactionState.FailedTransactionState
            }
        } else if (result is ApiResult.SuccessResult<*>) {
            uiState.value = UiState.TransactionState.TransactionFailureState(transactionEntity)
        }
    }

    /**
     * Generate OTP using MobileKey SDK
     */
    internal suspend fun generateOnlineOTP(
        mobileKeyManager: MobileKeyClient,
        challengeCode: String
    ): String {
        // Starts from a fixed encoded value that is also passed into generateChallengeResponse.
        // That value is returned unchanged when the call returns null or throws, and a throw is
        // logged rather than propagated.
        var otpOnline = an_2.a(11212)

        try {
            val challengeResp = mobileKeyManager.generateChallengeResponse(
                challengeCode,
                authProvider.getDeviceFingerprint(),
                otpOnline
            )

            otpOnline = challengeResp ?: otpOnline
        } catch (e: Exception) {
            Logger.log(
                ExceptionMessages.concatWithException(
                    an_2.a(11213), e
                )
            )
        }
        return otpOnline
    }
}
