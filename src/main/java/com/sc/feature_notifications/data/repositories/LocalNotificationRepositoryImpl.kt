/*
 * Implements the communication repository by forwarding each call unchanged to an injected local
 * notification data source and returning its ApiResult. The class keeps no state of its own. Only
 * the inbox query adds logic, choosing between a date-range query and a full per-tag query.
 */
package com.sc.feature_notifications.data.repositories

import app.investment2.CommunicationRepository
import app.network.response.ApiResult
import app.remote.LocalNotificationDataSource
import com.sc.core_model.entities.LocalNotificationEntity

class LocalNotificationRepositoryImpl(private val notificationSource: LocalNotificationDataSource) :
    CommunicationRepository {

    override suspend fun insertNotification(notification: LocalNotificationEntity): ApiResult<Long> =
        notificationSource.insertNotification(notification)

    override suspend fun getNotificationById(id: String): ApiResult<LocalNotificationEntity> =
        notificationSource.getNotificationById(id)

    override suspend fun countNotifications(tag: String): ApiResult<Int> =
        notificationSource.countNotifications(tag)

    override suspend fun deleteNotifications(notificationIds: List<String>): ApiResult<Unit> =
        notificationSource.deleteNotifications(notificationIds)

    override suspend fun getAllInboxNotifications(
        tag: String,
        lastEntryDateTime: String?
    ): ApiResult<List<LocalNotificationEntity>> {
        // Falls back to all notifications of the tag when no range result is available
        var apiResult: ApiResult<List<LocalNotificationEntity>>? = null
        // With a null lastEntryDateTime the range query is skipped and apiResult stays null, so
        // the next line loads every notification of the tag.
        if (lastEntryDateTime != null) apiResult =
            notificationSource.getNotificationsInRange(tag, lastEntryDateTime)
        if (apiResult == null) apiResult = notificationSource.getNotifications(tag)
        // The smart cast to non-null holds because the line above assigns a value whenever
        // apiResult is still null.
        return apiResult
    }

    override suspend fun hasNotification(tag: String): ApiResult<Boolean> =
        notificationSource.hasNotification(tag)

    override suspend fun saveNotifications(notificationItems: ArrayList<LocalNotificationEntity>) =
        notificationSource.saveNotifications(notificationItems)

    override suspend fun getNotifications(tag: String): ApiResult<List<LocalNotificationEntity>> =
        notificationSource.getNotifications(tag)

    /**
     * A null tag is passed through as is, and the return type is inferred from the data source's
     * method.
     */
    override suspend fun countNotificationsByTag(tag: String?) =
        notificationSource.countNotificationsByTag(tag)

    override suspend fun getNotification(notificationId: String): ApiResult<LocalNotificationEntity?> =
        notificationSource.getNotification(notificationId)

    override suspend fun markAsRead(notificationIds: List<String>): ApiResult<Unit> =
        notificationSource.markAsRead(notificationIds)

    override suspend fun deleteNotification(notificationId: String): ApiResult<Boolean> =
        notificationSource.deleteNotification(notificationId)
}
