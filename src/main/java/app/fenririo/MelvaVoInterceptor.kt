/*
 * Inspects GraphQL responses after they come back and, when the first error's extensions ask for a
 * soft token PIN, routes into the matching update-contact or register flow. intercept lets the
 * request proceed, then parses the body and hands the first error's extensions to
 * parseStRequestDetails. That helper classifies the error and builds a replay payload, storing the
 * request in LastRequestHolder and the first challenge's extensions in StPinResponseHolder. Any
 * failure while parsing or routing is logged, and the response from the chain is still returned.
 */
package app.fenririo

import app.network.interceptors.PrioritizedInterceptor
import app.session3.AuthManager
import app.melvavo.GqlErrorCodes
import app.ui.callbacks.RegistrationActions
import com.sc.core_logger.Logger
import com.sc.core_network.interceptor.InterceptorLoadPriority
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.interceptor.RequestType
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import org.json.JSONObject
import java.net.URLEncoder

@NoCoverageGenerated
open class MelvaVoInterceptor(
    private val melvaVoRouter: RegistrationActions,
    private val cslSessionManager: AuthManager,
) : PrioritizedInterceptor {


    override fun getPriority(): InterceptorLoadPriority {
        return InterceptorLoadPriority.Feature
    }



    override fun intercept(chain: Interceptor.Chain): Response {

        // The chain must be a RealInterceptorChain; the cast sits outside the try, so any other
        // chain type throws straight to the caller.
        val realInterceptorChain = chain as RealInterceptorChain
        // The request goes out first, and everything below works only on the response it returns.
        val httpResponse = realInterceptorChain.proceed(realInterceptorChain.request())
        try {

            val request = httpResponse.request

            // Error handling applies only when the URL contains graphql and the header map has the
            // key x-apollo-operation-name (the map lowercases names); every other response is returned as it came.
            if (request.url.toString().contains("graphql") && request.headers.toMultimap()
                    .containsKey("x-apollo-operation-name")
            ) {

                // peekBody throws if there is no body; that exception, like a non-JSON body at the
                // next step, lands in the catch and is only logged.
                val responseJson = httpResponse.peekBody(Long.MAX_VALUE).string()

                val jsonResponse = JSONObject(responseJson)

                if (jsonResponse.has("errors")) {
                    val errors = jsonResponse.getJSONArray("errors")
                    // Only the first error is examined, and an empty errors array triggers
                    // nothing.
                    if (errors.length() > 0) {
                        val json = errors.getJSONObject(0)
                        val extension = json.getJSONObject("extensions")
                        // parseStRequestDetails throws when no PIN is needed or a field is
                        // missing, which skips all routing below.
                        val (stRequestType, stReplyRequest) = parseStRequestDetails(
                            extension,
                            httpResponse.request
                        )
                        when (stRequestType) {
                            RequestType.PRIMARY -> {
                                // The challenge code comes from the replay payload, and the whole
                                // payload is URL-encoded as UTF-8, for example turning a space
                                // into +, so that it travels to updateContact as one query string.
                                val challengeCode = stReplyRequest.getString("challengeCode")
                                val query = URLEncoder.encode(
                                    stReplyRequest.toString(),
                                    Charsets.UTF_8.toString()
                                )

                                melvaVoRouter.updateContact(
                                    challengeCode,
                                    query,
                                    cslSessionManager.isInForeground()
                                )
                            }

                            RequestType.SECONDARY -> {
                                // txRefNum is read from the extensions, the same value
                                // parseStRequestDetails copied into the payload.
                                val txRefNum = extension.getString("txRefNum")
                                val query = URLEncoder.encode(
                                    stReplyRequest.toString(),
                                    Charsets.UTF_8.toString()
                                )

                                melvaVoRouter.register(
                                    txRefNum,
                                    query,
                                    cslSessionManager.isInForeground()
                                )
                            }

                            RequestType.BCP -> {
                                // BCP carries no payload, so updateContact receives empty
                                // challenge and query strings.
                                melvaVoRouter.updateContact(
                                    "",
                                    "",
                                    cslSessionManager.isInForeground()
                                )
                            }

                            else -> {}
                        }
                    }
                }

            }
        } catch (ex: Exception) {
            Logger.error("ST_Pin_GraphQL isSTPinRequired " + ex.message, ex)
        }

        return httpResponse
    }

    companion object {
        // Builds the replay payload for a soft token PIN challenge from the GraphQL error extensions.
        fun parseStRequestDetails(
            extension: JSONObject,
            request: Request
        ): Pair<RequestType, JSONObject> {
            // getString throws JSONException if status or code is missing, so such extensions
            // never reach the routing step.
            val status = extension.getString("status")
            val code = extension.getString("code")

            // Both flags require status 403, and the code list decides the flow. For example,
            // status 403 with a code in gqlSt001Codes yields SECONDARY. A code present in both
            // lists takes the ST003 branch, because that branch is checked first.
            val shouldTriggerST003 =
                status == "403" && GqlErrorCodes.gqlSt003Codes.contains(code)
            val shouldTriggerST001 =
                status == "403" && GqlErrorCodes.gqlSt001Codes.contains(code)
            // BCP codes need no replay payload
            if (GqlErrorCodes.gqlSt108Codes.contains(code)) {
                // This return ignores status and happens before any replay field is read or
                // LastRequestHolder is set, so a BCP error leaves both holders unchanged.
                return Pair(RequestType.BCP, JSONObject())
            }
            // Every field read from here on is required, and a missing one throws before either
            // holder is touched.
            val replayPayload = extension.getJSONObject("replayGqlQuery")
            val query = replayPayload.getString("query")
            // variables is stored as JSON text rather than a nested object, so the payload carries
            // it as a string.
            val variables = replayPayload.getJSONObject("variables").toString()
            val challengeCode = extension.getString("challengeCode")
            val txnNumber = extension.getString("txRefNum")
            val randomNum = extension.getString("randomNum")

            val stReplyRequest = JSONObject()
            stReplyRequest.put("query", query)
            stReplyRequest.put("variables", variables)
            stReplyRequest.put("challengeCode", challengeCode)
            // The method and URL are copied from the original request, so the payload names the
            // same endpoint that returned the error.
            stReplyRequest.put("method", request.method)
            stReplyRequest.put("url", request.url.toString())
            stReplyRequest.put("txRefNum", txnNumber)
            stReplyRequest.put("randomNum", randomNum)

            // This is set before the 403 checks, so a request whose code matches neither list is
            // still recorded here.
            LastRequestHolder.request = request

            return if (shouldTriggerST003) {
                // Only the first challenge's extensions are kept, and later challenges leave an
                // existing value in place.
                if (StPinResponseHolder.response == null) {
                    StPinResponseHolder.response = extension
                }
                Pair(RequestType.PRIMARY, stReplyRequest)
            } else if (shouldTriggerST001) {
                if (StPinResponseHolder.response == null) {
                    StPinResponseHolder.response = extension
                }
                Pair(RequestType.SECONDARY, stReplyRequest)
            } else {
                // Codes matching neither list end here; intercept catches and logs this, so no
                // flow starts.
                throw Exception("Pin is not required")
            }
        }
    }
}
