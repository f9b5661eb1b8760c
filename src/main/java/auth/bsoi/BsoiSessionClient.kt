/*
 * Implements BsoiRemoteDataSource on top of BaseBSOIClient, with every fetch delegating to the
 * inherited performCall. Each call supplies an endpoint, an empty response model to fill, and a
 * mapper, and returns an ApiResult of BaseBSOIResponseEntity. The method names do not match the
 * endpoints they hit, so callers should go by the endpoint passed.
 */
package auth.bsoi

import app.eventlog.LogoutResultEntity
import app.network.response.ApiResult
import app.renrovel.BsoiRemoteDataSource
import com.sc.core_authentication.authProviders.bsoi.data.payload.EventLogSummary
import com.sc.core_authentication.authProviders.bsoi.data.payload.LogoutResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import com.sc.core_network.util.BaseBSOIResponseMapper
import eventlog.LogoutResponseMapper
import okhttp3.OkHttpClient

class BsoiSessionClient(
   httpClient: OkHttpClient,
) : BaseBSOIClient(httpClient), BsoiRemoteDataSource {
   /**
    * Calls the RESEND_TMXOTP endpoint and maps the response with BaseBSOIResponseMapper.
    */
   override suspend fun fetchBsoiSummary(): ApiResult<BaseBSOIResponseEntity> =
      performCall(
         requestBody = null,
         endpoint = BSOIEndpoint.RESEND_TMXOTP,
         responseBody = BaseBSOIResponse(),
         responseMapper = BaseBSOIResponseMapper(),
      )

   /**
    * Calls the LOGOUT endpoint (it asked for a query parameter; performCall has no such option),
    * parsing into a LogoutResponse that carries an EventLogSummary, which LogoutResponseMapper converts.
    */
   override suspend fun fetchBsoiStatus(): ApiResult<LogoutResultEntity> =
      performCall(
         requestBody = null,
         endpoint = BSOIEndpoint.LOGOUT,
         responseBody = LogoutResponse(
            eventLogSummary = EventLogSummary()
         ),
         responseMapper = LogoutResponseMapper()
      )

   /**
    * Calls the CHECK_SESSION endpoint with the same model and mapper as the summary fetch.
    */
   override suspend fun fetchBsoiOptions(): ApiResult<BaseBSOIResponseEntity> =
      performCall(
         requestBody = null,
         endpoint = BSOIEndpoint.CHECK_SESSION,
         responseBody = BaseBSOIResponse(),
         responseMapper = BaseBSOIResponseMapper(),
      )

   /**
    * Calls VALIDATE_TMXOTP with the same model and mapper as the summary fetch (it asked for no
    * query parameter; performCall has no such option).
    */
   override suspend fun fetchBsoiDetails(): ApiResult<BaseBSOIResponseEntity> =
      performCall(
         requestBody = null,
         endpoint = BSOIEndpoint.VALIDATE_TMXOTP,
         responseBody = BaseBSOIResponse(),
         responseMapper = BaseBSOIResponseMapper()
      )
}
