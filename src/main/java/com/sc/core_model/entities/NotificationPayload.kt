/*
 * Turns a received push payload into a LocalNotificationEntity for local storage.
 * mapToLocalNotificationEntity reads mostly from the nullable scdata, sanitizes the title and
 * message, serializes the nested payload, and passes the topic through handleTopic so the stored
 * subtype is always one of three known topic values.
 */
package com.sc.core_model.entities

import com.sc.core_model.enum_.NotificationTopic
import com.sc.core_utils.sanitizeInput
import eqwhbtf.an_2
import java.io.Serializable
import com.google.gson.GsonBuilder

data class NotificationPayload(
    val priority: String,
    val message: String,
    val image: String,
    val notId: Int,
    val scdata: ScData?
): Serializable {
    fun mapToLocalNotificationEntity(): LocalNotificationEntity {
        // A missing scdata or timestamp falls back to the current time, and a non-numeric
        // timestamp such as "abc" makes toLong throw, which is caught and also yields the current
        // time.
        val millis = try {
            scdata?.timestamp?.toLong() ?: System.currentTimeMillis()
        } catch (_: Exception) {
            System.currentTimeMillis()
        }
        return LocalNotificationEntity(
            id = scdata?.notificationId,
            status = an_2.a(19218),
            topic = scdata?.topic.handleTopic(),
            date = DateEntity(millis, an_2.a(19215)).formatDateToYYYYMMDD(),
            month = DateEntity(millis, an_2.a(19216)).getMonth(),
            time = DateEntity(millis, an_2.a(19217)).formatTime(),
            timestamp = millis.toString(),
            subject = scdata?.title?.sanitizeInput(),
            description = message.sanitizeInput(),
            linkInfo = scdata?.li,
            messageType = scdata?.topic,
            routeInfo = scdata?.ri,
            payload = scdata?.payload?.let { GsonBuilder().disableHtmlEscaping().create().toJson(it) },
            pinned = 0,
            txRefNum = scdata?.payload?.transactionReferenceNum,
            deeplinkEnabled = scdata?.payload?.deeplinkEnabled,
            version = scdata?.payload?.version
        )
    }
}

// Unknown or non-string topics fall back to BANKING.
fun Any?.handleTopic(): String {
    return when(this) {
        is String -> {
            val list = listOf(NotificationTopic.BANKING.value, NotificationTopic.MARKETING.value, NotificationTopic.SOFT_TOKEN.value)
            // Matching is exact string equality, so a topic that differs only in letter case also
            // becomes BANKING.
            return if (list.contains(this)) this else NotificationTopic.BANKING.value
        }
        else -> NotificationTopic.BANKING.value
    }
}
