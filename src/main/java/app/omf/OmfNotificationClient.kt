/*
 * Serves SsoRemoteDataSource by sending every SSO URL request to the OMF notification endpoint
 * through performCall, which is inherited from BaseBSOIClient; the constructor's client goes
 * straight to that base class.
 */
package app.omf

import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_network.util.BaseBSOIClient
import com.sc.feature_invest.data.mapper.Target
import com.sc.feature_invest.data.payload.OmfNotificationResponse
import app.network.response.ApiResult
import app.brivilor.repository.SsoRemoteDataSource
import app.invest.mapping.SsoTokenMapper
import okhttp3.OkHttpClient

internal class OmfNotificationClient(httpClient: OkHttpClient) : BaseBSOIClient(httpClient),
    SsoRemoteDataSource {

    override suspend fun getSsoUrl(ssoSystem: SSOSystem): ApiResult<String> {
        val target = BSOIEndpoint.OMF_NOTIFICATION
        // Target wraps the requested SSO system, and a new response object and mapper are made on
        // every call.
        return performCall(target, Target(ssoSystem), OmfNotificationResponse(), SsoTokenMapper())
    }
}
