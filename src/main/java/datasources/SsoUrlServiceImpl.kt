/*
 * The SSO URL service the Cordova SSO use cases hold. Target lookups and the availability check go
 * to the SSO repository (its SsoToken and Check3FA queries); the last target lookup is kept as the
 * latest URL; the base URL is the configured endpoint and a query URL is built on it with the
 * UrlBuilder. Nothing in the tree says which default target, redirect address or signed/route/SSO
 * URL layout to use, so those answer null (the contract's "none").
 */
package datasources

import app.cip.SsoRepository
import app.links.UrlBuilder
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.session3.AuthManager
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SSOProperties
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_navigation.SSORoutes
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_network.apollo.type.SSOInput
import com.sc.core_network.apollo.type.Target
import mapper.toInputMaps
import sso2.SsoUrlService

class SsoUrlServiceImpl(
    private val sessionManager: SsoRepository,
    private val featureConfig: FeatureConfig<SSOProperties>,
    private val urlBuilder: UrlBuilder,
    private val appConfig: AppConfig2,
    private val authManager: AuthManager,
) : SsoUrlService {

    private var latest: ApiResult<SSOUrlEntity>? = null

    override suspend fun fetchLatestSsoUrl(): ApiResult<SSOUrlEntity>? = latest

    override suspend fun fetchSsoUrlForTarget(target: Target): ApiResult<SSOUrlEntity>? =
        sessionManager.fetchSsoUrlByTarget(target).also { latest = it }

    override suspend fun fetchDefaultSsoUrl(): ApiResult<SSOUrlEntity>? = null

    // Nothing is cached apart from the latest answer, so a refresh is a new lookup.
    override suspend fun refreshSsoUrl(target: Target): ApiResult<SSOUrlEntity>? =
        fetchSsoUrlForTarget(target)

    override suspend fun isSsoAvailable(): ApiResult<Boolean>? = sessionManager.isSsoAvailable()

    override fun getBaseUrl(): String? = appConfig.endpoint

    override fun getRedirectUrl(): String? = null

    override fun buildRouteUrl(routes: SSORoutes, action: String?): String? = null

    override fun buildQueryUrl(paramName: String, paramValue: String): String? =
        getBaseUrl()?.let { urlBuilder.buildUrl(it, listOf(paramName to paramValue)) }

    override fun buildSignedUrl(baseUrl: String, headerKey: String, signature: String, deviceToken: String, message: String): String? = null

    override fun buildSsoUrl(accessToken: String, accountNumber: String, target: String, signature: String): String? = null

    override suspend fun getBtoUrl(): ApiResult<SSOUrlEntity> =
        sessionManager.fetchSsoUrlForLinking(SSOInput(SSOSystem.BTO.value))

    override suspend fun fetchPiiUrl(): String =
        when (val result = sessionManager.fetchSsoUrlForLinking(SSOInput(SSOSystem.PII.value))) {
            is ApiResult.SuccessResult -> result.data.ssoUrl.orEmpty()
            is ApiResult.PartialResult -> result.data.ssoUrl.orEmpty()
            else -> ""
        }

    override suspend fun getBancaUrl(keyName: String, param: String): String {
        val input = SSOInput(SSOSystem.BANCA.value, dynamicParameters = mapOf(keyName to param).toInputMaps())
        return when (val result = sessionManager.fetchSsoUrlForLinking(input)) {
            is ApiResult.SuccessResult -> result.data.ssoUrl.orEmpty()
            is ApiResult.PartialResult -> result.data.ssoUrl.orEmpty()
            else -> ""
        }
    }

    override suspend fun getConcordiaUrl(): String =
        when (val result = sessionManager.fetchSsoUrlForLinking(SSOInput(SSOSystem.CONCORDIA.value))) {
            is ApiResult.SuccessResult -> result.data.ssoUrl.orEmpty()
            is ApiResult.PartialResult -> result.data.ssoUrl.orEmpty()
            else -> ""
        }
}
