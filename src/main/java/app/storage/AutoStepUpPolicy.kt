/*
 * Soft token registration checks and the soft token repository's device, request and account
 * queries, as app.melvavo.MelvaVoRegistrationManager implements them (its post-login route,
 * getPostLoginFlow, needs com.sc.connectivity.authentication.PostLoginFlow, which exists nowhere).
 */
package app.storage

import app.network.response.ApiResult

interface AutoStepUpPolicy {
    fun hasRegistrationData(): Boolean

    fun isStRegistered(): Boolean

    suspend fun fetchByDeviceId(deviceId: String): ApiResult<List<Map<String, Any?>>>

    suspend fun submitRequest(serviceRequestPayload: List<Pair<Any?, Any?>>): ApiResult<List<Map<String, Any?>>>

    suspend fun fetchAccountData(accountNumber: String): ApiResult<List<Map<String, Any?>>>
}
