/*
 * Serves as the SSO remote data source for the OMF notification endpoint. Each fetchUrl sends one
 * call in which the SSO system is wrapped as the request payload. The response is read into
 * OmfNotificationResponse, and OmfNotificationParser maps it to the returned string result.
 */
package app.wealth.omf

import app.network.response.ApiResult
import app.sso.data.SsoRemoteDataSource
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_network.util.BaseBSOIClient
import com.sc.feature_wealth.data.mapper.Target
import com.sc.feature_wealth.data.payload.OmfNotificationResponse
import okhttp3.OkHttpClient as w
import norbetra.OmfNotificationParser

/**
 * Network client for fetching OMF notification data.
 *
 * Calls the [BSOIEndpoint.OMF_NOTIFICATION] endpoint
 * to retrieve notification details based on the provided [SSOSystem].
 */
class OmfNotificationClient(httpClient: w) : BaseBSOIClient(httpClient),
    SsoRemoteDataSource {
    /**
     * The response object is passed positionally as the third argument, between the named payload
     * and mapper arguments.
     */
    override suspend fun fetchUrl(system: SSOSystem): ApiResult<String> {
        return performCall(
            endpoint = BSOIEndpoint.OMF_NOTIFICATION,
            requestBody = Target(system),
            OmfNotificationResponse(),
            responseMapper = OmfNotificationParser(),
        )
    }
}
