/*
 * Suspending source of E: load returns an ApiResult, and fetchByKey returns a nullable item for a
 * string key.
 */
package repository

import app.network.response.ApiResult
import com.sc.connectivity.annotations.InjectRequiredAnnotation

@InjectRequiredAnnotation
interface RemoteSource<E : Any> {
    suspend fun load(): ApiResult<E>

    suspend fun fetchByKey(key: String): E?
}
