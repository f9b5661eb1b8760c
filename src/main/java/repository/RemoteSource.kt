/*
 * Suspending source of E: load and fetchByKey (for a string key) both return an ApiResult, which
 * the OTP use cases (BsoiOTPUseCase, BcpOTPUseCase, TMXOTPUseCase) branch on.
 */
package repository

import app.network.response.ApiResult
import com.sc.connectivity.annotations.InjectRequiredAnnotation

@InjectRequiredAnnotation
interface RemoteSource<E : Any> {
    suspend fun load(): ApiResult<E>

    suspend fun fetchByKey(key: String): ApiResult<E>
}
