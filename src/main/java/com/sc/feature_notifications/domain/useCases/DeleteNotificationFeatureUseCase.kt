/*
 * Removes a feature entry keyed by the device key and the upper-cased build number. It hides the
 * inbox badge only when removal succeeds, and returns the repository result unchanged either way.
 */
package com.sc.feature_notifications.domain.useCases

import app.common.TitleProvider
import eqwhbtf.an_2
import app.localization.AppConfig2
import app.investment2.DataRepository
import app.network.response.ApiResult
import app.shell.NotificationInboxManager

class DeleteNotificationFeatureUseCase(
    private val featureRepository: DataRepository,
    private val inboxRepository: NotificationInboxManager,
    private val keyProvider: TitleProvider,
    private val appInfoProvider: AppConfig2
) {
    suspend operator fun invoke(): ApiResult<List<Map<String, Any>>> {
        val deviceKey = keyProvider.getTitle()
        val version = appInfoProvider.buildNumber.uppercase()
        // The id joins deviceKey, the an_2.a(386) value and version, in that order.
        val result = featureRepository.fetchDetails("$deviceKey${an_2.a(386)}$version") as ApiResult<List<Map<String, Any>>>
        if (result is ApiResult.SuccessResult<*>) {
            inboxRepository.setBadgeVisible(false)
        }
        return result
    }
}
