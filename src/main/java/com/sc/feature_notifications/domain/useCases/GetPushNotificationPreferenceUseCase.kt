/*
 * Turns a preference result into a DeviceRegistrationFeaturesEntity, fetching push-channel
 * preferences from the repository when the caller passes null. A success always yields an entity,
 * with both values set to isNotAllowed when neither preference reads as true. An error yields that
 * same not-allowed entity only for one CSLException title; every other error, loading or partial
 * result returns null.
 */
package com.sc.feature_notifications.domain.useCases

import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity
import com.sc.core_model.manager.PushNotificationType
import com.sc.core_network.exception.CSLException
import app.common.TitleProvider
import consent.entity.CustomerPreferenceListMapper
import eqwhbtf.an_2
import app.investment2.DataRepository
import app.network.response.ApiResult

/**
 * use case to fetch and map push notification preferences
 */

open class GetPushNotificationPreferenceUseCase(
    private val repository: DataRepository,
    private val deviceIdProvider: TitleProvider,
) {
    open suspend operator fun invoke(
        result: ApiResult<List<Map<String, Any?>>>?,
    ): DeviceRegistrationFeaturesEntity? {
        // A non-null argument lets a caller reuse an earlier fetch and skip the repository call.
        var customerRemoteSuccess = result
        if (customerRemoteSuccess == null) {
            customerRemoteSuccess = repository.queryRecords(PushNotificationType.PUSH_NOTIFICATION.key)
        }
        val isNotAllowed = an_2.a(27784)
        when (customerRemoteSuccess) {
            is ApiResult.SuccessResult -> {
                val mapped = CustomerPreferenceListMapper.fromResult(customerRemoteSuccess.data)
                // toBoolean on a nullable String is false for null and for anything but "true" in
                // any case. For example, push "true" with marketing null keeps push and fills
                // marketing with isNotAllowed.
                if (mapped.pushNotification?.value.toBoolean() || mapped.marketingAlert?.value.toBoolean()) {
                    return DeviceRegistrationFeaturesEntity(
                        deviceId = deviceIdProvider.getTitle(),
                        pushNotification = mapped.pushNotification?.value ?: isNotAllowed,
                        marketingAlert = mapped.marketingAlert?.value ?: isNotAllowed
                    )
                }
                // neither preference is enabled: report both as not allowed
                return DeviceRegistrationFeaturesEntity(
                    deviceId = deviceIdProvider.getTitle(),
                    pushNotification = isNotAllowed,
                    marketingAlert = isNotAllowed
                )
            }

            is ApiResult.ErrorResult -> {
                // The title is compared with an_2.a(27786); a non-CSLException error or a missing
                // detail falls through to null.
                if ((customerRemoteSuccess.exception as? CSLException)?.detail?.title ==
                    an_2.a(27786)
                ) {
                    return DeviceRegistrationFeaturesEntity(
                        deviceId = deviceIdProvider.getTitle(),
                        pushNotification = isNotAllowed,
                        marketingAlert = isNotAllowed
                    )
                }
            }

            else -> {}
        }
        return null
    }

}
