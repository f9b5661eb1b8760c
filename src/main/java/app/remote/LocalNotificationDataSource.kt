/*
 * Declares notification storage calls: batch save, reads by tag, id or range, counts, an existence
 * check, single insert, mark-as-read and deletes. Every result is wrapped in ApiResult.
 */
package app.remote

import app.network.response.ApiResult
import com.sc.core_model.entities.LocalNotificationEntity

interface LocalNotificationDataSource {
    suspend fun saveNotifications(notifications: ArrayList<*>): ApiResult<Unit>
    suspend fun getNotifications(tag: String): ApiResult<List<LocalNotificationEntity>>
    /**
     * Unlike getNotifications, the tag may be null here.
     */
    suspend fun countNotificationsByTag(tag: String?): ApiResult<Int>
    suspend fun deleteNotifications(ids: List<String>): ApiResult<Unit>
    suspend fun hasNotification(id: String): ApiResult<Boolean>
    suspend fun getNotificationById(id: String): ApiResult<LocalNotificationEntity>
    suspend fun insertNotification(notification: LocalNotificationEntity): ApiResult<Long>
    suspend fun getNotificationsInRange(start: String,end: String): ApiResult<List<LocalNotificationEntity>>
    suspend fun countNotifications(id: String): ApiResult<Int>
    suspend fun getNotification(notificationId: String): ApiResult<LocalNotificationEntity?>
    suspend fun markAsRead(notificationIds: List<String>): ApiResult<Unit>
    suspend fun deleteNotification(notificationId: String): ApiResult<Boolean>
}
