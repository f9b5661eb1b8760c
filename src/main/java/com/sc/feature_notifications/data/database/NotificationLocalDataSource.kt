/*
 * Implements LocalNotificationDataSource on top of NotificationDao, converting
 * LocalNotificationEntity objects to DAO records on insert and back again on reads. Every
 * operation goes through perform, which moves the DAO work onto the IO dispatcher and catches any
 * exception into an ErrorResult. Callers therefore check the ApiResult instead of catching
 * anything. The class holds no state of its own beyond the injected DAO and logger, so calls can
 * happen in any order.
 */
package com.sc.feature_notifications.data.database

import app.analytics.AnalyticsLogger
import app.network.response.ApiResult
import app.notifications.mapping.LocalNotificationToRecordMapper
import app.notifications.mapping.RecordToLocalNotificationMapper
import app.remote.LocalNotificationDataSource
import com.sc.core_model.entities.LocalNotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notifications.NotificationDao

class NotificationLocalDataSource(
    private val dao: NotificationDao,
    private val mapper: AnalyticsLogger
) : LocalNotificationDataSource {
    // Runs the action on the IO dispatcher and wraps its value or the thrown exception.
    private suspend fun <T> perform(action: () -> T): ApiResult<T> {
        return withContext(Dispatchers.IO) {
            try {
                ApiResult.SuccessResult(action(), null)
            } catch (e: Exception) {
                ApiResult.ErrorResult(e)
            }
        }
    }

    override suspend fun insertNotification(newNotification: LocalNotificationEntity) =
        perform {
            dao.insertNotification(LocalNotificationToRecordMapper.toRecord(newNotification))
        }

    override suspend fun getNotification(notificationId: String) = perform {
        // An unknown server id is not an error: it yields a SuccessResult whose value is null.
        dao.getNotificationByServerId(notificationId)?.let {
            RecordToLocalNotificationMapper(mapper).toEntity(it)
        }
    }

    override suspend fun countNotifications(topic: String): ApiResult<Int> = perform {
        dao.countByTopic(topic)
    }

    override suspend fun markAsRead(notificationIds: List<String>): ApiResult<Unit> = perform {
        // The ids are passed to deleteAllByServerIds, so matching rows are removed from the table.
        dao.deleteAllByServerIds(notificationIds)
    }

    override suspend fun getNotificationsInRange(
        topic: String,
        status: String
    ): ApiResult<List<LocalNotificationEntity>> {
        return perform {
            // An empty topic means no topic filter, so only the status narrows the query; for
            // example, topic "" with status "unread" returns every unread row.
            if (topic.isEmpty()) {
                dao.getNotificationsByStatus(status)
            } else {
                dao.getNotificationsByStatusAndTopic(status, topic)
            }.map {
                RecordToLocalNotificationMapper(null).toEntity(it)
            }
        }
    }

    override suspend fun deleteNotification(notificationId: String): ApiResult<Boolean> =
        perform {
            dao.deleteByServerId(notificationId)
            // Reads the row back after the delete, so the result is true whenever no row with that
            // id remains, including when none existed beforehand.
            dao.getNotificationByServerId(notificationId) == null
        }

    override suspend fun deleteNotifications(notificationIds: List<String>): ApiResult<Unit> =
        perform {
            // This uses the DAO's deleteAllByIds, whereas markAsRead passes server ids to
            // deleteAllByServerIds.
            dao.deleteAllByIds(notificationIds)
        }

    override suspend fun countNotificationsByTag(tag: String?): ApiResult<Int> {
        // A non-null tag is counted within that topic alone.
        if (tag != null) {
            val result = perform {
                dao.countUnreadByTopic(tag)
            }
            if (result != null) return result
        }
        // Without a topic, count unread notifications across all topics.
        return perform {
            dao.getUnreadCount()
        }
    }

    override suspend fun getNotifications(topic: String): ApiResult<List<LocalNotificationEntity>> {
        return perform {
            // As in getNotificationsInRange, an empty topic returns every stored notification.
            if (topic.isEmpty()) {
                dao.getAllNotifications()
            } else {
                dao.getNotificationsByTopic(topic)
            }.map {
                RecordToLocalNotificationMapper(null).toEntity(it)
            }
        }
    }

    override suspend fun saveNotifications(notifications: ArrayList<*>): ApiResult<Unit> = perform {
        dao.insertAllNotifications(
            ArrayList(notifications.filterIsInstance<LocalNotificationEntity>()
                .map { LocalNotificationToRecordMapper.toRecord(it) })
        )
    }

    override suspend fun hasNotification(id: String): ApiResult<Boolean> = perform {
        dao.getNotificationByServerId(id) != null
    }

    // A missing row throws inside perform, so the caller receives an ErrorResult.
    override suspend fun getNotificationById(id: String): ApiResult<LocalNotificationEntity> = perform {
        RecordToLocalNotificationMapper(mapper).toEntity(dao.getNotificationByServerId(id)!!)
    }

}
