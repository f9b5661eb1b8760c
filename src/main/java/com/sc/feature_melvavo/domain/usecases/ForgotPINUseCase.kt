/*
 * Starts a forgot-PIN request by querying with the stored device registration id, picking the
 * first returned row whose lookup field contains a given marker, and fetching data with that
 * field's value. An error from the query is passed straight through, while a success with no
 * matching row yields null. Cached notifications are loaded in every case before returning.
 */
package com.sc.feature_melvavo.domain.usecases

import app.investment2.DataRepository
import app.network.response.ApiResult
import app.remote3.JsonQueryService
import app.shell.NotificationInboxManager
import storage.SecureStorage
import com.sc.connectivity.authentication.SecureStorageKeys
import crypto.StringLookup

class ForgotPINUseCase (
    private val pinRepository: JsonQueryService,
    private val secureStorage: SecureStorage,
    private val pinService: DataRepository,
    private val forgotPinFlow: NotificationInboxManager
) {
    suspend fun requestForgotPin(): ApiResult<List<Map<String, Any?>>>? {
        var forgotPinResult: ApiResult<List<Map<String, Any?>>>? = null
        var deviceRegistrationId =
            secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, StringLookup.get(14372))
        var querySRVResponse = pinRepository.queryJson(deviceRegistrationId)
        if (querySRVResponse is ApiResult.ErrorResult) {
            forgotPinResult = querySRVResponse
        } else if (querySRVResponse is ApiResult.SuccessResult<*>) {
            // The cast treats the success payload as a list of string-keyed maps.
            val responseItems = querySRVResponse.data as Iterable<Map<String, Any?>>
            val candidates = responseItems.filter {
                it[StringLookup.get(14373)].toString().contains(StringLookup.get(14374))
            }
            if (candidates.isNotEmpty()) {
                // Only the first matching row is used, even when several match.
                val selectedValue = candidates[0][StringLookup.get(14373)].toString()
                forgotPinResult = pinService.queryRecords(selectedValue)
            }
        }
        forgotPinFlow.loadCachedNotifications()
        return forgotPinResult

    }
}
