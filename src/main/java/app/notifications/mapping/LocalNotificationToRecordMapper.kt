/*
 * Copies every field of a local notification entity one-to-one into a notification record. Only
 * two names change: id becomes serverNotificationId and timestamp becomes timeStamp. No value is
 * transformed or defaulted.
 */
package app.notifications.mapping

import com.sc.core_model.entities.LocalNotificationEntity
import notifications2.NotificationEntity

internal object LocalNotificationToRecordMapper {
    fun toRecord(e: LocalNotificationEntity) = NotificationEntity(
        serverNotificationId = e.id,
        status = e.status,
        topic = e.topic,
        timeStamp = e.timestamp,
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
