/*
 * Implements the OTP repository contract for GraphQL. Submit and resend both go through the OTP
 * flow's callback-based sendOtpWithCallback with a GraphQlSource, and each raw OkHttp Response is
 * reduced to an ErrorResult or null by mapErrorResponse. Resend wraps that callback in
 * suspendCoroutine so callers can suspend on it. handleError later parses the raw body carried
 * inside an UnknownException and maps a code from the first error's extensions onto a screen
 * state, a report or an analytics close.
 */
package com.sc.feature_melvavo.otp.impl.usecases

import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toLowerCase
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.HttpException
import com.sc.core_network.exception.UnknownException
import eqwhbtf.an_2
import app.i18n.Translations
import logging.Logger2
import okhttp3.Response
import org.json.JSONObject
import otp.RequestDetails
import auth.otp.DeviceCheckSource.GraphQlSource
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenState
import auth.otp.OtpScreenState.OtpEntry
import auth.otp.OtpScreenState.OtpErrorSummary
import repository.OtpRepository
import app.otp3.OtpState
import app.network.response.ApiResult
import app.network.response.ApiResult.ErrorResult
import app.network.response.ErrorCodes
import app.session3.ExceptionMessages
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * GraphQL OTP Use Case
 */
class GraphqlOTPUseCase(
    val otpService: OtpFlow
) : OtpRepository<String> {

    override suspend fun submitOTP(
        showErrorOnScreen: (errorResult: ErrorResult) -> Unit,
        otpCode: String
    ) {
        // The call returns without waiting; errors reach the screen later from inside the
        // callback, and a response with no readable error triggers nothing.
        otpService.sendOtpWithCallback(
            GraphQlSource(otpCode)
        ) { response ->
            val errorResult = mapErrorResponse(response)
            if (errorResult != null) {
                showErrorOnScreen(errorResult)
            }
        }
    }


    override suspend fun resendOTP(): ApiResult<String> {
        // The continuation is resumed only from the callback: with the error result, or with a
        // success carrying the response when no error could be read from it.
        return suspendCoroutine { continuation ->
            otpService.sendOtpWithCallback(GraphQlSource(an_2.a(45270))) { response ->
                val errorResult = mapErrorResponse(response)
                continuation.resume(errorResult ?: ApiResult.SuccessResult(response.message, response))
            }
        }
    }

    /**
     * Maps a response to an error result, or null when no error could be read from it.
     */
    private fun mapErrorResponse(response: Response): ErrorResult? {
        // A present body is always inspected first, and the status code matters only when there is
        // no body, so a 5xx with a body is judged by its content.
        val statusCode = response.code
        val body = response.body

        var errorResult: ErrorResult? = null

        if (body != null) {
            val rawResponse = body.byteStream().bufferedReader().readText()
            if (rawResponse.isEmpty()) {
                errorResult = ErrorResult(UnknownException(an_2.a(45257)))
            } else {
                // The text is lowercased with the first locale of the current Compose LocaleList,
                // so the two substring checks ignore case.
                val lowercaseResponse = rawResponse.toLowerCase(LocaleList.current[0])
                if (lowercaseResponse.contains(an_2.a(45260)) || lowercaseResponse.contains(an_2.a(45261))) {
                    errorResult = ErrorResult(
                        UnknownException(
                            Translations.translate(an_2.a(45256)),
                            rawResponse
                        )
                    )
                } else {
                    try {
                        val jsonObject = JSONObject(rawResponse)
                        val errors = jsonObject.getJSONArray(an_2.a(45262))
                        // An empty errors array leaves errorResult null, so the response counts as
                        // no error.
                        if (errors.length() > 0) {
                            val error = errors.getJSONObject(0)
                            val errCode = error.getJSONObject(an_2.a(45255)).opt(an_2.a(45263))?.toString() ?: an_2.a(45264)
                            val reason = error.getJSONObject(an_2.a(45255)).opt(an_2.a(45265))?.toString() ?: an_2.a(45264)
                            // Codes in ErrorCodes.gqlRecoverableCodes become an
                            // AuthenticationRequiredException with code and reason. Any other code
                            // becomes an UnknownException with the error's message (or a
                            // translated fallback), the raw text and a status value from the same
                            // nested object.
                            if (ErrorCodes.gqlRecoverableCodes.contains(errCode)) {
                                errorResult = ErrorResult(
                                    AuthenticationRequiredException(errCode, null, reason)
                                )
                            } else {
                                val message = errors.getJSONObject(0).optString(an_2.a(45266), Translations.translate(an_2.a(45256)))
                                val errStatusCode = error.getJSONObject(an_2.a(45255)).opt(an_2.a(45267))?.toString() ?: an_2.a(45264)
                                errorResult = ErrorResult(UnknownException(message, rawResponse, errStatusCode))
                            }
                        }
                    } catch (e: Exception) {
                        // A missing key or wrong JSON type throws inside the try; the exception is
                        // only logged and errorResult stays null.
                        Logger2.log(
                            ExceptionMessages.concatWithException(an_2.a(45268), e)
                        )
                    }
                }
            }
        } else if (statusCode in 500..599) {
            // No body and a status from 500 to 599, such as 503, give an HttpException with that
            // status and a translated message.
            errorResult = ErrorResult(
                HttpException(statusCode, Translations.translate(an_2.a(45269)))
            )
        } else {
            // Any other bodyless response, a 2xx included, still becomes an error.
            errorResult = ErrorResult(UnknownException(Translations.translate(an_2.a(45256))))
        }

        return errorResult
    }

    override fun handleError(
        otpActionDetails: RequestDetails,
        errorResult: ErrorResult,
        onStateUpdate: (state: OtpScreenState) -> Unit,
        onReportError: (otpActionDetails: RequestDetails, result: ErrorResult) -> Unit,
        onSendAnalyticClose: (otpCloseAction: OtpCloseAction) -> Unit
    ) {
        val countdown = otpService.getCountdown()
        val otpPrefix = countdown.otpPrefix
        val phoneNumber = countdown.phoneNumber

        val error = errorResult.exception
        // Only UnknownException is handled. Every other type, including the
        // AuthenticationRequiredException built by mapErrorResponse, triggers no callback.
        if (error is UnknownException) {
            val json = JSONObject(error.detail ?: an_2.a(45273))
            val reason = json.optJSONArray(an_2.a(45274))?.optJSONObject(0)

            val extensions = reason?.optJSONObject(an_2.a(45276))

            // A null extensions object yields null here, which lands in else.
            when(extensions?.optString(an_2.a(45277))) {
                an_2.a(45283) -> {
                    onStateUpdate(OtpErrorSummary(OtpErrorState.Success, errorResult))
                    onReportError(otpActionDetails, errorResult)
                }
                an_2.a(45278) -> {
                    onStateUpdate(OtpErrorSummary(OtpErrorState.Suspending(ApiType.GRAPHQL), errorResult))
                    onReportError(otpActionDetails, errorResult)
                }
                // These three values rebuild the entry screen with the flow's prefix and phone
                // number, true and the shared attempt count, then report.
                an_2.a(45282),
                an_2.a(45281),
                an_2.a(45280),
                -> {
                    val phone = phoneNumber
                    val prefix = otpPrefix
                    val attempt = OtpState.attempts
                    onStateUpdate(OtpEntry(prefix, phone, true, attempt))
                    onReportError(otpActionDetails, errorResult)
                }

                an_2.a(45279), -> {
                    onStateUpdate(OtpErrorSummary(OtpErrorState.Success, errorResult))
                    onReportError(otpActionDetails, errorResult)
                }
                else -> {
                    // Unmatched codes send a close action carrying the error; like every branch,
                    // this one ends in onReportError.
                    onSendAnalyticClose(OtpCloseAction.CloseAction(response = errorResult))
                    onReportError(otpActionDetails, errorResult)

                }
            }
        }
    }
}
