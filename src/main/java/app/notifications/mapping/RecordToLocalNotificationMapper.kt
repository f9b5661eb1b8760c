/*
 * Converts a notification record back into a local notification entity, copying each field across.
 * If building the entity throws, it sends an exception describing the record to the optional
 * reporter and then builds the same entity once more. That second attempt sits outside the try, so
 * a repeated failure propagates to the caller.
 */
package app.notifications.mapping

import app.analytics.AnalyticsLogger
import com.sc.core_model.entities.LocalNotificationEntity
import notifications2.NotificationEntity

/**
 * When errorReporter is null, mapping failures are not logged anywhere before the second attempt
 * runs.
 */
internal class RecordToLocalNotificationMapper(private val errorReporter: AnalyticsLogger?) {

    fun toEntity(e: NotificationEntity): LocalNotificationEntity {
        return try {
            LocalNotificationEntity(
                id = e.serverNotificationId,
                status = e.status,
                topic = e.topic,
                timestamp = e.timeStamp,
                date = e.date,
                month = e.month,
                time = e.time,
                subject = e.subject,
                description = e.description,
                messageType = e.messageType,
                pinned = e.pinned,
                linkInfo = e.linkInfo,
                routeInfo = e.routeInfo,
                payload = e.payload,
                deeplinkEnabled = e.deeplinkEnabled,
                version = e.version
            )
        } catch (ex: Exception) {
            // The message joins the record's values with a pipe in declaration order, from
            // serverNotificationId through payload; deeplinkEnabled and version are left out of
            // it.
            errorReporter?.logException(
                Exception("mapping LocalNotificationEntity failed, ${e.serverNotificationId}|${e.status}|${e.topic}|" +
                        "${e.timeStamp}|${e.date}|${e.month}|${e.time}|${e.subject}|${e.description}|${e.messageType}|" +
                        "${e.pinned}|${e.linkInfo}|${e.routeInfo}|${e.payload}")
            )
            LocalNotificationEntity(
                id = e.serverNotificationId,
                status = e.status,
                topic = e.topic,
                timestamp = e.timeStamp,
                date = e.date,
                month = e.month,
                time = e.time,
                subject = e.subject,
                description = e.description,
                messageType = e.messageType,
                pinned = e.pinned,
                linkInfo = e.linkInfo,
                routeInfo = e.routeInfo,
                payload = e.payload,
                deeplinkEnabled = e.deeplinkEnabled,
                version = e.version
            )
        }
    }
}
