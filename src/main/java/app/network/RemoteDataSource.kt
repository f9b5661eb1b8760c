/*
 * Suspend contract for loading remote data, whole as ApiResult<T> or untyped per key.
 */
package app.network

import app.network.response.ApiResult
import com.sc.connectivity.annotations.InjectRequiredAnnotation

@InjectRequiredAnnotation
interface RemoteDataSource<T> {
    suspend fun fetch(): ApiResult<T>
    suspend fun fetchByKey(key: String): ApiResult<Any>
}
