/*
 * Extends GetPushNotificationPreferenceUseCase, passing both collaborators to its constructor, and
 * replaces getPreferences with a fixed-shape result.
 */
package app.notify

import app.common.TitleProvider
import app.investment2.DataRepository
import app.network.response.ApiResult
import com.sc.core_model.entities.DeviceRegistrationFeaturesEntity
import com.sc.feature_notifications.domain.useCases.GetPushNotificationPreferenceUseCase

class DeviceRegistrationFeaturesUseCase(
    private val cslRepository: DataRepository,
    private val appManager: TitleProvider
) : GetPushNotificationPreferenceUseCase(
    cslRepository,
    appManager
) {
    /**
     * The passed result is never read; deviceId always comes from appManager.getTitle(), while
     * both preferences are always null.
     */
    override suspend fun invoke(
        result: ApiResult<List<Map<String, Any?>>>?
    ): DeviceRegistrationFeaturesEntity =
        DeviceRegistrationFeaturesEntity(
            deviceId = appManager.getTitle(),
            pushNotification = null,
            marketingAlert = null
        )
}
