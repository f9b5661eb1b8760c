/*
 * Registers a device feature remotely and, only on a SuccessResult, mirrors it into the local
 * alert settings. The banking key stores featureState, and every other key stores the second
 * boolean as a confirmed marketing setting. Unless unread notifications exist or a prompt is
 * needed, it then deletes the feature and subscribes to both topics. Any other result is returned
 * untouched.
 */
package com.sc.feature_notifications.domain.useCases

import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity
import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_model.manager.PushNotificationType
import app.common.TitleProvider
import app.network.response.ApiResult
import app.shell.NotificationInboxManager
import app.investment2.DataRepository

class ToggleNotificationAlertUseCase(
    private val deviceRepository: DataRepository,
    private val settingsRepository: NotificationInboxManager,
    private val deleteFeature: DeleteNotificationFeatureUseCase,
    private val deviceInfo: TitleProvider,
) {
    suspend fun toggleAlert(featureState: Boolean, boolean: Boolean, featureKey: String): ApiResult<List<Map<String, Any>>> {
        // Both booleans are sent as their string forms, so toggleAlert(true, false, key) sends
        // "true" then "false" after the title.
        val entity = DeviceRegistrationFeaturesEntity(deviceInfo.getTitle(), "$featureState",  "$boolean")
        val result = deviceRepository.queryDeviceRecords(
            features = entity,
            query = featureKey
        ) as ApiResult<List<Map<String, Any>>>

        if (result is ApiResult.SuccessResult<*>) {
            if(featureKey == PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key) {
                settingsRepository.setBankingAlertEnabled(featureState)
            } else {
                settingsRepository.setMarketingAlertEnabled(boolean, isConfirmed = true)
            }

            // Topics are also left alone when isPromptNeeded is true, not only when there are
            // unread notifications.
            if (settingsRepository.hasUnreadNotifications() || settingsRepository.isPromptNeeded()) {
                //if unread notifications are available, don't touch the topics.
            } else {
                //otherwise remove the registered feature and update both topics.
                deleteFeature()
                settingsRepository.subscribeToTopic(NotificationTopic.BANKING)
                settingsRepository.subscribeToTopic(NotificationTopic.MARKETING)
            }
        }

        return result
    }
}
