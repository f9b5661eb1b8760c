/*
 * Stores and reads the app's local notifications, grouped by tag; every call answers with an
 * ApiResult.
 */
package app.investment2

import app.network.response.ApiResult
import com.sc.core_model.entities.LocalNotificationEntity

interface CommunicationRepository {
    suspend fun insertNotification(notification: LocalNotificationEntity): ApiResult<Long>

    suspend fun getNotificationById(id: String): ApiResult<LocalNotificationEntity>

    suspend fun countNotifications(tag: String): ApiResult<Int>

    suspend fun deleteNotifications(notificationIds: List<String>): ApiResult<Unit>

    suspend fun getAllInboxNotifications(tag: String, lastEntryDateTime: String?): ApiResult<List<LocalNotificationEntity>>

    suspend fun hasNotification(tag: String): ApiResult<Boolean>

    suspend fun saveNotifications(notificationItems: ArrayList<LocalNotificationEntity>): ApiResult<Unit>

    suspend fun getNotifications(tag: String): ApiResult<List<LocalNotificationEntity>>

    suspend fun countNotificationsByTag(tag: String?): ApiResult<Int>

    suspend fun getNotification(notificationId: String): ApiResult<LocalNotificationEntity?>

    suspend fun markAsRead(notificationIds: List<String>): ApiResult<Unit>

    suspend fun deleteNotification(notificationId: String): ApiResult<Boolean>
}
