/*
 * Soft token registration checks, the post-login route and the soft token repository's device and
 * request queries and the deletion of a device registration (fetchAccountData, by its record id),
 * as app.melvavo.MelvaVoRegistrationManager implements them.
 */
package app.storage

import app.network.response.ApiResult
import com.sc.connectivity.authentication.PostLoginFlow

interface AutoStepUpPolicy {
    fun hasRegistrationData(): Boolean

    fun isStRegistered(): Boolean

    fun getPostLoginFlow(preferredLogin: String, ebidFromResponse: String, userIdFromResponse: String): PostLoginFlow

    suspend fun fetchByDeviceId(deviceId: String): ApiResult<List<Map<String, Any?>>>

    suspend fun submitRequest(serviceRequestPayload: List<Pair<Any?, Any?>>): ApiResult<List<Map<String, Any?>>>

    suspend fun fetchAccountData(accountNumber: String): ApiResult<List<Map<String, Any?>>>

    /** Whether the last deletion of a device registration (fetchAccountData) failed. */
    fun isAccountDeleteError(): Boolean
}
