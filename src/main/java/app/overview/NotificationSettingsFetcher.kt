/*
 * Builds the query for notification settings, hands it to the data repository and returns the
 * repository's ApiResult unchanged. Each key is a single-element list paired with its value. The
 * country key takes the configured app name, and the topics key joins three topic values with
 * commas.
 */
package app.overview

import app.config5.CommonConfigProvider
import app.investment2.DataRepository
import app.network.response.ApiResult
import com.sc.core_model.enum_.NotificationTopic

class NotificationSettingsFetcher(
    val notificationRepository: DataRepository,
    val commonConfigProvider: CommonConfigProvider,
) {
    suspend fun fetchNotificationSettings(
        operatorId: String,
        registrationId: String,
    ): ApiResult<List<Map<String, Any?>>> {
        return notificationRepository.queryFiltered(
            listOf(
                listOf("country") to commonConfigProvider.appName,
                listOf("topics") to "${NotificationTopic.BANKING.value},${NotificationTopic.MARKETING.value},${NotificationTopic.SOFT_TOKEN.value}",
                listOf("operatorId") to operatorId,
                listOf("registrationId") to registrationId,
            )
        )
    }
}
