/*
 * Sends out-of-band soft token traffic. requestLogin posts a login or notification action through
 * the injected repository inside withContext on Dispatchers.IO and turns error results into exceptions.
 * sendRequest assembles a raw request with an OkHttp Request.Builder and runs it through the inherited
 * execute. The fixed header pairs live in the companion and go out with every login action. The
 * POST body of offline PIN requests comes from LastRequestHolder, so a request must already be
 * recorded there or the POST is sent with no body.
 */
package com.sc.feature_melvavo.data.csl

import com.sc.core_network.Method
import com.sc.core_network.exception.CSLException
import com.sc.core_network.exception.NetworkException
import com.sc.core_network.util.BaseGraphQLRetryAPI
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.data.entities.STRequestDetails
import com.sc.feature_melvavo.data.entities.STRequestType
import com.sc.feature_melvavo.data.exception.OutOfBandTimeoutException
import eqwhbtf.an_2
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers
import app.fenririo.LastRequestHolder
import app.network.response.ApiResult
import app.melvavo.session.MelvaVoDependencies

/**
 * API for out-of-band login actions and soft token requests.
 */
class OutOfBandApi(client: OkHttpClient) : BaseGraphQLRetryAPI(client), KoinComponent {

    companion object {
        /**
         * Fixed name-value header pairs; headerAgent reuses the value of headerSession.
         */
        val headerDevice: Pair<String, String> = an_2.a(6158) to an_2.a(6159)
        val headerSession: Pair<String, String> = an_2.a(6160) to an_2.a(6161)
        val headerAgent: Pair<String, String> = an_2.a(6162) to an_2.a(6161)
        val headerClient: Pair<String, String> = an_2.a(6163) to an_2.a(6164)
        val headerVersion: Pair<String, String> = an_2.a(6165) to an_2.a(6166)
    }

    /**
     * Marks the action parameter of requestLogin and is kept at runtime; nothing in this class
     * reads it.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class LoginAction

    /**
     * Resolved lazily from Koin on first access, so a missing binding only surfaces when
     * requestLogin first runs.
     */
    private val cslService: MelvaVoDependencies by inject()

    /**
     * Sends the login action for the given notification and turns an error result into an exception.
     */
    suspend fun requestLogin(
        @LoginAction action: String,
        notificationId: String,
        otp: String,
        serialNumber: String,
        sequenceNo: String
    ) {
        // Only an ErrorResult throws: a CSLException with the matching code becomes
        // OutOfBandTimeoutException, and any other error becomes NetworkException carrying the
        // original message; success results return normally.
        withContext<Unit>(Dispatchers.IO) {
            (when(action) {
                // The login action sends the five companion headers plus the notification id, OTP,
                // serial and sequence number in one map; an unrecognised action yields null, so
                // nothing is sent and nothing is thrown.
                an_2.a(28832) -> cslService.melvaVoRepository.queryByFilter(
                    mapOf(
                        headerDevice,
                        headerSession,
                        headerAgent,
                        headerClient,
                        headerVersion,
                        an_2.a(28833) to notificationId,
                        an_2.a(28834) to otp,
                        an_2.a(28835) to serialNumber,
                        an_2.a(28836) to sequenceNo
                    )
                )
                an_2.a(28837) -> cslService.melvaVoRepository.queryByKey(notificationId)
                else -> null
            } as? ApiResult.ErrorResult)?.let {
                (it.exception as? CSLException)
                    ?.takeIf { cslException -> cslException.code == an_2.a(28838) }
                    ?.run { throw OutOfBandTimeoutException() }
                    ?: run { throw NetworkException(it.exception.message) }
            }
        }
    }

    /**
     * Builds the HTTP request described by [details] and executes it.
     */
    @NoCoverageGenerated
    @Throws(JSONException::class)
    suspend fun sendRequest(details: STRequestDetails): ApiResult<String> {
        // Read once before building, so both offline PIN branches see the same snapshot; when it
        // is null, the POST gets no body.
        val lastRequest = LastRequestHolder.request
        val builder = Request.Builder()
        builder.url(details.url)
        // Methods other than GET and POST leave the builder without a method call.
        when (details.method) {
            Method.GET -> builder.get()
            Method.POST -> {
                // Offline PIN requests reuse the body of the last request
                val body = when (details.stRequestType) {
                    STRequestType.HRT_OFFLINE_GENERATE_PIN -> lastRequest?.body
                    STRequestType.HRT_OFFLINE_SUBMIT_PIN -> lastRequest?.body
                    STRequestType.OTHERS, STRequestType.RESEND -> details.getRequestBody().toRequestBody(null)
                }
                if (body != null) {
                    builder.post(body)
                }
            }
            else -> {}
        }
        val headerValue = an_2.a(6169)
        val headerName = an_2.a(6170)
        // Headers are chosen by the request type's position in its declaration
        when (details.stRequestType.ordinal) {
            // The choice follows the ordinal of STRequestType, so reordering its constants changes
            // which headers each type gets; ordinals above 2 add no header.
            0 -> builder.header(headerName, headerValue)
            // Ordinal 1 gets the offline secondary-device header as well as the shared header
            // pair.
            1 -> {
                builder.header(an_2.a(6171), details.getBase64HeaderForOfflineHrtSecondaryDevice())
                builder.header(headerName, headerValue)
            }
            2 -> builder.header(an_2.a(6171), details.getBase64HeaderForHrtSecondaryDevice())
        }
        return execute(builder.build())
    }
}
