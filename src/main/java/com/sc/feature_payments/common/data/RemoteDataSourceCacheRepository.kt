/*
 * Keeps the last successful remote list in memory and serves it until it is five minutes old,
 * unless the caller forces a refresh. getDataAndCache is the only entry point. It returns the
 * cache when it is fresh, and otherwise fetches, updates the cache and returns the remote result
 * unchanged.
 */
package com.sc.feature_payments.common.data

import app.network.response.ApiResult
import org.koin.core.component.KoinComponent

/**
 * Caching of output when fetching data from a remote data source.
 */
open class RemoteDataSourceCacheRepository<CacheDataItemType : Any> : KoinComponent {

    private val cacheTimeoutMillis = 300_000// 5min
    private var lastFetchTime = 0L

    protected var cachedItems: List<CacheDataItemType> = emptyList()

    suspend fun getDataAndCache(
        forceRefresh: Boolean, getRemoteData: suspend () -> ApiResult<List<CacheDataItemType>>
    ): ApiResult<List<CacheDataItemType>> {
        // An empty cache is reported as an error result, so the freshness check below fails and a
        // fetch always follows.
        val result = when {
            cachedItems.size > 0 -> ApiResult.SuccessResult(cachedItems, null)
            else -> ApiResult.ErrorResult(NullCacheException())
        }

        // If it's already cached and we don't have a reason to fetch data again, return the data result now
        if (result !is ApiResult.ErrorResult && !forceRefresh && System.currentTimeMillis() - lastFetchTime <= cacheTimeoutMillis) {
            // For example, after a fetch at time 0, a call at 300000 ms returns the cache, while a
            // call at 300001 ms fetches again.
            return result
        }

        // Get data from the remote data source and cache the result
        val remoteResult = getRemoteData()
        // An error clears the cache but keeps lastFetchTime, and the empty cache still forces the
        // next call to fetch. Other result types leave the cache untouched.
        when (remoteResult) {
            is ApiResult.ErrorResult -> cachedItems = emptyList()
            is ApiResult.SuccessResult -> {
                lastFetchTime = System.currentTimeMillis()
                cachedItems = remoteResult.data
            }

            is ApiResult.PartialResult -> {
                lastFetchTime = System.currentTimeMillis()
                cachedItems = remoteResult.data
            }

            else -> {
            }
        }
        return remoteResult
    }
}
