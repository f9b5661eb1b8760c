/*
 * The TMX one-time-password calls of the BSOI service, for otpModule's TMX chain: fetch asks for a
 * new code (RESEND_TMXOTP), fetchByKey validates (VALIDATE_TMXOTP), both read into
 * BaseBSOIResponseEntity as BsoiSessionClient reads the same two endpoints. The entered code
 * travels in the session (TMXOTPUseCase sets it before the call); performCall takes no key, so the
 * key is not sent.
 */
package datasource

import app.network.RemoteDataSource
import app.network.response.ApiResult
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import com.sc.core_network.util.BaseBSOIResponseMapper
import okhttp3.OkHttpClient

class TmxRemoteDataSource(httpClient: OkHttpClient) : BaseBSOIClient(httpClient),
    RemoteDataSource<BaseBSOIResponseEntity> {
    override suspend fun fetch(): ApiResult<BaseBSOIResponseEntity> =
        performCall(
            endpoint = BSOIEndpoint.RESEND_TMXOTP,
            requestBody = null,
            responseBody = BaseBSOIResponse(),
            responseMapper = BaseBSOIResponseMapper(),
        )

    override suspend fun fetchByKey(key: String): ApiResult<Any> =
        performCall(
            endpoint = BSOIEndpoint.VALIDATE_TMXOTP,
            requestBody = null,
            responseBody = BaseBSOIResponse(),
            responseMapper = BaseBSOIResponseMapper(),
        )
}
