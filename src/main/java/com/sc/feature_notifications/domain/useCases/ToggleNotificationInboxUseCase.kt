/*
 * Switches both notification alerts on or off together by calling ToggleNotificationAlertUseCase
 * once per feature key. Turning on enables banking, then marketing, and finishes with one direct
 * device feature update, whose result is returned while the two toggleAlert results are discarded.
 * Turning off deletes the feature first, then disables each alert only when its own settings check
 * passes, and returns null.
 */
package com.sc.feature_notifications.domain.useCases

import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity
import com.sc.core_model.manager.PushNotificationType
import app.common.TitleProvider
import eqwhbtf.an_2
import app.network.response.ApiResult
import app.shell.NotificationInboxManager
import app.notify.CslRepositoryHolder

open class ToggleNotificationInboxUseCase(
    private val settingsRepository: NotificationInboxManager,
    private val alertUseCase: ToggleNotificationAlertUseCase,
    private val deviceInfo: TitleProvider,
    private val registrationRepository: CslRepositoryHolder,
    private val deleteFeature: DeleteNotificationFeatureUseCase,
) {
    open suspend fun toggle(showBanner: Boolean): ApiResult<List<Map<String, Any>>>? {
        return if(showBanner) {

            alertUseCase.toggleAlert(true, true, PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key)
            alertUseCase.toggleAlert(true, true, PushNotificationType.PUSH_NOTIFICATION_MARKETING_ALERT.key)


            //register the device with both features set to the same value
            val value = an_2.a(38309)
            val entity = DeviceRegistrationFeaturesEntity(deviceInfo.getTitle(), value, value)
            registrationRepository.cslRepository.registerDevice(entity) as ApiResult<List<Map<String, Any>>>
        } else {

            deleteFeature()

            // Banking is disabled only when hasUnreadNotifications is true, and marketing only
            // when isPromptNeeded is true, so when both are false neither alert changes remotely.
            if(settingsRepository.hasUnreadNotifications()) {
                alertUseCase.toggleAlert(false, false, PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key)
            }

            if(settingsRepository.isPromptNeeded()) {
                alertUseCase.toggleAlert(false, false, PushNotificationType.PUSH_NOTIFICATION_MARKETING_ALERT.key)
            }

            null
        }


    }
}
