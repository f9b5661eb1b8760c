/*
 * Implements BsoiRemoteDataSource on top of BaseBSOIClient, with every fetch delegating to the
 * inherited performCall. Each call supplies an endpoint, an empty response model to fill, and a
 * mapper, and returns an ApiResult of BaseBSOIResponseEntity. The method names do not match the
 * endpoints they hit, so callers should go by the endpoint passed.
 */
package auth.bsoi

import androidx.browser.trusted.a_2
import app.eventlog.LogoutResultEntity
import app.network.response.ApiResult
import app.renrovel.BsoiRemoteDataSource
import com.sc.core_authentication.authProviders.bsoi.data.payload.EventLogSummary
import com.sc.core_authentication.authProviders.bsoi.data.payload.LogoutResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import eventlog.LogoutResponseMapper
import okhttp3.OkHttpClient

class BsoiSessionClient(
   httpClient: OkHttpClient,
) : BaseBSOIClient(httpClient), BsoiRemoteDataSource {
   /**
    * Calls the RESEND_TMXOTP endpoint and maps the response with a_2, leaving addQueryParam to
    * performCall's default.
    */
   override suspend fun fetchBsoiSummary(): ApiResult<BaseBSOIResponseEntity> =
      performCall(
         endPoint = BSOIEndpoint.RESEND_TMXOTP,
         responseModel = BaseBSOIResponse(),
         responseMapper = a_2(),
      )

   /**
    * Calls the LOGOUT endpoint with addQueryParam set to true, parsing into a LogoutResponse that
    * carries an EventLogSummary, which LogoutResponseMapper converts.
    */
   override suspend fun fetchBsoiStatus(): ApiResult<LogoutResultEntity> =
      performCall(
         endPoint = BSOIEndpoint.LOGOUT,
         addQueryParam = true,
         responseModel = LogoutResponse(
            eventLogSummary = EventLogSummary()
         ),
         responseMapper = LogoutResponseMapper()
      )

   /**
    * Calls the CHECK_SESSION endpoint with the same model and mapper as the summary fetch.
    */
   override suspend fun fetchBsoiOptions(): ApiResult<BaseBSOIResponseEntity> =
      performCall(
         endPoint = BSOIEndpoint.CHECK_SESSION,
         responseModel = BaseBSOIResponse(),
         responseMapper = a_2(),
      )

   /**
    * Calls VALIDATE_TMXOTP and, unlike the other generic calls, sets addQueryParam to false
    * explicitly.
    */
   override suspend fun fetchBsoiDetails(): ApiResult<BaseBSOIResponseEntity> =
      performCall(
         endPoint = BSOIEndpoint.VALIDATE_TMXOTP,
         responseModel = BaseBSOIResponse(),
         responseMapper = a_2(),
         addQueryParam = false
      )
}
