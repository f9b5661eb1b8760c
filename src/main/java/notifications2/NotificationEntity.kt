/*
 * Defines the Room row for stored notifications, mapping each nullable property to a named column
 * of the NOTIFICATIONS table. The local key notif_id and the server identifier serverNotifID are
 * separate columns. Every other value, including timestamps, dates and flags, is stored as text,
 * except pinned, which is an integer.
 */
package notifications2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index rejects a second row with an existing server ID. SQLite treats nulls as
 * distinct, so several rows may still lack one.
 */
@Entity(
  tableName = "NOTIFICATIONS",
  indices = [Index(name = "unique_notification_id", unique = true, value = ["serverNotifID"])],
)
/**
 * Every property defaults to null, so an instance can be built with only the columns at hand.
 */
data class NotificationEntity(
    @PrimaryKey
    @ColumnInfo(name = "notif_id")
    val notificationId: Int? = null,
    @ColumnInfo(name = "serverNotifID")
    val serverNotificationId: String? = null,
    @field:ColumnInfo(name = "status")
    val status: String? = null,
    @field:ColumnInfo(name = "topic")
    val topic: String? = null,
    @field:ColumnInfo(name = "timeStamp")
    val timeStamp: String? = null,
    @field:ColumnInfo(name = "date")
    val date: String? = null,
    @field:ColumnInfo(name = "month")
    val month: String? = null,
    @field:ColumnInfo(name = "time")
    val time: String? = null,
    @field:ColumnInfo(name = "subject")
    val subject: String? = null,
    @field:ColumnInfo(name = "description")
    val description: String? = null,
    @field:ColumnInfo(name = "messageType")
    val messageType: String? = null,
    @field:ColumnInfo(name = "pinned")
    val pinned: Int? = null,
    @field:ColumnInfo(name = "linkInfo")
    val linkInfo: String? = null,
    @field:ColumnInfo(name = "routeInfo")
    val routeInfo: String? = null,
    @field:ColumnInfo(name = "payload")
    val payload: String? = null,
    @field:ColumnInfo(name = "deeplinkEnabled")
    val deeplinkEnabled: String? = null,
    @field:ColumnInfo(name = "version")
    val version: String? = null
)
