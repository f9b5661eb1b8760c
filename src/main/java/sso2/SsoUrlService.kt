/*
 * Declares the operations for SSO URLs: suspending calls return an ApiResult, or null, for the
 * latest, per-target or default URL entity, a refresh and an availability check, while plain calls
 * return base and redirect URLs and compose route, query, signed and SSO URL strings from the
 * given parts.
 */
package sso2

import app.network.response.ApiResult
import com.sc.core_model.entities.SSOUrlEntity
import com.sc.core_navigation.SSORoutes
import com.sc.core_network.apollo.type.Target

interface SsoUrlService {

    suspend fun fetchLatestSsoUrl(): ApiResult<SSOUrlEntity>?
    suspend fun fetchSsoUrlForTarget(target: Target): ApiResult<SSOUrlEntity>?

    /** The per-target lookup in the form the RTOB pages call it. */
    suspend fun fetchSsoUrl(target: Target): ApiResult<SSOUrlEntity>? = fetchSsoUrlForTarget(target)
    suspend fun fetchDefaultSsoUrl(): ApiResult<SSOUrlEntity>?

    suspend fun refreshSsoUrl(target: Target): ApiResult<SSOUrlEntity>?
    suspend fun isSsoAvailable(): ApiResult<Boolean>?

    fun getBaseUrl(): String?
    fun getRedirectUrl(): String?

    fun buildRouteUrl(routes: SSORoutes, action: String?): String?
    fun buildQueryUrl(paramName: String, paramValue: String): String?
    fun buildSignedUrl(baseUrl: String, headerKey: String, signature: String, deviceToken: String, message: String): String?
    fun buildSsoUrl(accessToken: String, accountNumber: String, target: String, signature: String): String?

    /** The SSO URL of the BTO page (the wealth route BTO). */
    suspend fun getBtoUrl(): ApiResult<SSOUrlEntity>

    /** The SSO URL of the PII portfolio page; empty when the request fails. */
    suspend fun fetchPiiUrl(): String

    /** The SSO URL of the bancassurance platform with one parameter; empty when the request fails. */
    suspend fun getBancaUrl(keyName: String, param: String): String

    /** The SSO URL of the Concordia page; empty when the request fails. */
    suspend fun getConcordiaUrl(): String
}
