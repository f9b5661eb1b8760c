/*
 * Keeps one in-memory copy of the remote Cip outcome and hands it back until a forced refresh or
 * reset. fetchCip either wraps the cached value as a success or calls the remote source and stores
 * the data it returns.
 */
package com.sc.core_network.repositories

import com.sc.core_model.entities.CipEntity
import app.sso.repository.CipRepository
import app.network.response.ApiResult
import app.network.response.Outcome
import app.network.response.dataOrNull

class CipRepositoryImpl(
    private val remoteSource: app.cip.CipRepository,
) : CipRepository {

    /**
     * Set only by fetchCip and cleared by reset.
     */
    private var cachedCip: Outcome<CipEntity>? = null

    override fun reset() {
        cachedCip = null
    }

    override suspend fun fetchCip(forceRefresh: Boolean): ApiResult<Outcome<CipEntity>> {
        // The cached value is used unless a refresh is forced or nothing is cached yet
        val cachedCipResult = ApiResult.SuccessResult(cachedCip, null)
        val cached = cachedCipResult.dataOrNull()
        if (!forceRefresh && cached != null) {
            return ApiResult.SuccessResult(cached, null)
        }

        val cipFromApiResult = remoteSource.fetchCip()
        when (cipFromApiResult) {
            is ApiResult.ErrorResult -> {
                // An error drops the cache so the next call goes back to the remote source.
                cachedCip = null
            }
            is ApiResult.SuccessResult -> {
                cachedCip = cipFromApiResult.data
            }
            is ApiResult.PartialResult -> {
                cachedCip = cipFromApiResult.data
            }
            else -> {}
        }

        // The remote result is returned unchanged, errors included; a result of any other kind
        // leaves the cache untouched.
        return cipFromApiResult
    }

}
