/*
 * Fetches an MCC code mapping as raw text through a text API and keeps the last good copy in
 * memory. requestToken returns the cached text unless refresh is set. Otherwise it picks a URL,
 * fetches the text and updates the cache from the result. reset clears the cache so that the next
 * call fetches again.
 */
package com.sc.feature_portfolio.domain.repository

import app.auth5.TokenSource
import com.sc.core_network.exception.UnknownException
import com.sc.core_starter.i18n.Language
import app.localization.AppConfig2
import crypto.StringLookup
import app.di4.KoinAware
import app.network.response.ApiResult
import app.repository.TextRepository

internal class UpdMccCodeMappingRepositoryImp(
    private val mappingApi: TextRepository,
    private val config: AppConfig2,
) : TokenSource, KoinAware {

    /**
     * Holds the last fetched mapping text, or null when nothing has been fetched, after reset, or
     * after a failed fetch.
     */
    private var cachedMapping: String? = null

    override fun reset() {
        cachedMapping = null
    }

    override suspend fun requestToken(
        refresh: Boolean,
    ): ApiResult<String> {
        // The cached mapping is served unless a refresh is requested
        cachedMapping?.takeUnless { refresh }?.let { mapping ->
            return ApiResult.SuccessResult(
                data = mapping,
                originResponse = null,
            )
        }
        // The zh-HK URL is used only when the upper-cased versionName equals the name of
        // Language.ZH_HK; in every other case the default URL is used.
        val url = when (config.versionName.uppercase() == Language.ZH_HK.name) {
            true -> {
                config.features.portfolio.mccCodeMapping.zhHkUrl
            }
            false -> {
                config.features.portfolio.mccCodeMapping.url
            }
        }
        // A null or blank URL never reaches the API. It yields an ErrorResult carrying an
        // UnknownException instead.
        val result = url
            .takeIf {
                it.isNullOrBlank().not()
            }
            ?.let {
                mappingApi.fetchText(
                    url = it,
                )
            }
            ?: ApiResult.ErrorResult(
                exception = UnknownException(
                    message = StringLookup.get(26702),
                )
            )

        when (result) {
            is ApiResult.LoadingResult -> Unit
            is ApiResult.SuccessResult,
            is ApiResult.PartialResult<*>,
            -> {
                // Data from both a success and a partial result is cached, while a loading result
                // leaves the cache as it was.
                cachedMapping = when (result) {
                    is ApiResult.SuccessResult -> result.data
                    is ApiResult.PartialResult -> result.data
                    else -> null
                }
            }
            is ApiResult.ErrorResult -> {
                // A failure drops the cache, so the next call fetches again even without refresh.
                cachedMapping = null
            }
        }

        return result
    }
}
