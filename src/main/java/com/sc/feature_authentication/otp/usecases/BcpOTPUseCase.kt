/*
 * Implements the OTP repository for the BCP API type over a RemoteSource of BSOI responses. Resend
 * loads a fresh response from the source. Submit fetches by the entered code and, on success,
 * forwards the response data into the shared OtpFlow. handleError maps BSOIException codes to
 * screen states, using the global OtpState attempt counter, the configured attempt limit and the
 * OtpFlow countdown data.
 */
package com.sc.feature_authentication.otp.usecases

import app.network.response.ApiResult
import app.otp3.OtpState
import auth.otp.DeviceCheckSource
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.core_logger.Logger
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_network.util.BSOIException
import crypto.StringLookup
import otp.RequestDetails
import repository.OtpRepository
import repository.RemoteSource

class BcpOTPUseCase(
    private val repository: RemoteSource<BaseBSOIResponseEntity>,
    private val otpService: OtpFlow,
    private val otpConfig: FeatureConfig<OtpProperties>
): OtpRepository<BaseBSOIResponseEntity> {


    /**
     * Returns whatever repository.load() yields, success or error, without inspecting it.
     */
    override suspend fun resendOTP(): ApiResult<BaseBSOIResponseEntity> {
        return repository.load()
    }

    override suspend fun submitOTP(function: (ApiResult.ErrorResult) -> Unit, otp: String) {
        // The entered code is the lookup key; nothing is returned, so the caller learns of failure
        // only through the function callback, while a success is handed on to the OtpFlow.
        when (val response = repository.fetchByKey(otp)) {
            is ApiResult.SuccessResult -> {
                // Wraps the successful response data in a BcpSource so the shared OtpFlow
                // continues with it.
                otpService.submitOtp(DeviceCheckSource.BcpSource(response.data))
            }
            is ApiResult.ErrorResult -> {
                function.invoke(response)
            }
            else -> {}
        }
    }


    override fun handleError(
        action: RequestDetails,
        result: ApiResult.ErrorResult,
        onState: (OtpScreenState) -> Unit,
        onFallback: (RequestDetails, ApiResult.ErrorResult) -> Unit,
        onClose: (OtpCloseAction) -> Unit,
    ) {
        // Logs the exception message for every error before the type is checked.
        Logger.info(StringLookup.lookup(15154) + result.exception.message)
        val error = result.exception as? BSOIException
        // Only BSOIException errors are mapped; any other exception type reaches none of the
        // callbacks, so no new screen state is emitted.
        if (error != null) {
            Logger.info(StringLookup.lookup(15154) + error.code)
            when(error.code) {
                StringLookup.lookup(15155) -> {
                    // Compares the shared attempt counter with the configured limit: with a limit
                    // of 3, two attempts yield Expired and three or more yield Success.
                    if (OtpState.attempts < otpConfig.value.attempts) {
                        onState(
                            OtpScreenState.OtpErrorSummary(
                                OtpErrorState.Expired,
                                result
                            )
                        )
                    } else {
                        onState(
                            OtpScreenState.OtpErrorSummary(
                                OtpErrorState.Success,
                                result
                            )
                        )
                    }
                }
                // Both codes lead back to the entry screen flagged as an error, keeping the prefix
                // and phone number from the current countdown data.
                StringLookup.lookup(15159),
                StringLookup.lookup(15156),
                    -> {
                    val countData = otpService.getCountdown()
                    val prefix = countData.otpPrefix
                    val phoneNumber = countData.phoneNumber
                    onState(
                        OtpScreenState.OtpEntry(
                            otpPrefix = prefix,
                            phoneNumber = phoneNumber,
                            isError = true,
                            otpResendCount = OtpState.attempts
                        )
                    )
                }
                // Suspending is tagged with ApiType.BCP so the summary state records which API
                // produced it.
                StringLookup.lookup(15158) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Suspending(ApiType.BCP),
                            result
                        )
                    )
                }
                StringLookup.lookup(15157) -> {
                    onState(
                        OtpScreenState.OtpErrorSummary(
                            OtpErrorState.Idle,
                            result
                        )
                    )
                }
                else -> {
                    // Any BSOI code not matched above is passed, with the original request
                    // details, to the caller's fallback handler.
                    onFallback(action, result)
                }
            }
        }
    }



}
