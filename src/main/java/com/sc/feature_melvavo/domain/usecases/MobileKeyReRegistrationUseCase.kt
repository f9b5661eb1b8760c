/*
 * Decides whether the current device must reinstall or may re-register, and performs
 * de-registration. checkReRegistration reads the device identifier, runs two repository queries at
 * once inside coroutineScope, waits for both, then compares their rows with that identifier to
 * pick a DeviceReRegistrationState. Any failed result or thrown exception becomes STGenericError.
 * performDeRegistration runs two repository calls in order, where the second uses a record
 * identifier taken from the first, and reports the outcome only through the two callbacks it is
 * given.
 */
package com.sc.feature_melvavo.domain.usecases

import eqwhbtf.an_2
import app.session3.ExceptionMessages
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.sc.core_logger.Logger
import app.network.response.ApiResult
import app.common.TitleProvider
import app.storage.AutoStepUpPolicy

class MobileKeyReRegistrationUseCase(
    private val repository: AutoStepUpPolicy,
    private val deviceIdProvider: TitleProvider,
) {
    suspend fun checkReRegistration(): DeviceReRegistrationState {
        return try {
            coroutineScope {
                val deviceId = deviceIdProvider.getTitle()

                val listOfDeferredResponseResult = listOf(
                    async {
                        repository.submitRequest(
                            listOf(
                                Pair(an_2.a(21563), an_2.a(21564))
                            )
                        )
                    }, // callServiceDeviceInfoWithStatus
                    async { repository.fetchByDeviceId(deviceId) }, // callServiceCustomerDeviceInfo
                )

                // awaitAll keeps the order of the deferred list, so the first value is the
                // parameter query and the second is the device-identifier query. If either call
                // throws, awaitAll rethrows, the scope cancels the other call, and the outer catch
                // returns STGenericError.
                val (callServiceDeviceInfoWithStatus, callServiceCustomerDeviceInfo) = listOfDeferredResponseResult.awaitAll()

                if (callServiceDeviceInfoWithStatus is ApiResult.SuccessResult
                    && callServiceCustomerDeviceInfo is ApiResult.SuccessResult
                ) {
                    val deviceId_ = an_2.a(47009)
                    val deviceInfo = callServiceDeviceInfoWithStatus.data
                        .firstOrNull {
                            it.containsKey(deviceId_)
                        }
                    // Reaches false when no row has the key or its value is not a String, because
                    // null never equals the identifier read above.
                    val isHavingCurrentDeviceName = (deviceInfo?.get(deviceId_) as? String) == deviceId

                    // first() throws on an empty list, and the cast throws if the value is missing
                    // or not a Boolean; both reach the catch and give STGenericError.
                    val isDeviceBlocked =
                        callServiceCustomerDeviceInfo.data.first()[an_2.a(47010)] as Boolean

                    // ReInstall needs both flags; for example, blocked with a different device
                    // name falls through to ReRegistrationWithNotNow.
                    if (isDeviceBlocked && isHavingCurrentDeviceName) {
                        DeviceReRegistrationState.ReInstall
                    } else {
                        DeviceReRegistrationState.ReRegistrationWithNotNow
                    }
                } else {
                    DeviceReRegistrationState.STGenericError
                }
            }
        } catch (e: Exception) {
            Logger.error(ExceptionMessages.concatWithException(an_2.a(21954), e))
            DeviceReRegistrationState.STGenericError
        }
    }

    suspend fun performDeRegistration(
        callback: suspend () -> Unit,
        callbackWithError: suspend () -> Unit,
    ) {
        val callServiceStatus = repository.submitRequest(emptyList())
        if (callServiceStatus is ApiResult.SuccessResult) {
            val result = try {
                // data[0] throws on an empty list, and the string template turns a missing value
                // into the text "null" rather than failing.
                val recordId = "${callServiceStatus.data[0][an_2.a(21956)]}"
                repository.fetchAccountData(recordId)
            } catch (e: Exception) {
                Logger.error(ExceptionMessages.concatWithException(an_2.a(21957), e))
                // On an exception this runs callbackWithError and returns early so
                // the result check below is skipped.
                callbackWithError()
                return
            }

            try {
                if (result is ApiResult.SuccessResult) {
                    callback()
                } else {
                    callbackWithError()
                }
            } catch (e: Exception) {
                // Also reached when a callback itself throws; the exception is logged and then
                // callback runs.
                Logger.error(ExceptionMessages.concatWithException(an_2.a(21957), e))
                callback()
            }
        } else {
            callbackWithError()
        }
    }
}
