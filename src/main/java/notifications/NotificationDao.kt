/*
 * Room data access for the NOTIFICATIONS table covers inserts, unread and per-topic counts,
 * listings sorted newest first, and lookup and delete by server notification id. The general and
 * by-status listings leave out rows whose topic is S_TOKEN. None of the methods suspend, so they
 * block the calling thread.
 */
package notifications

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import notifications2.NotificationEntity

@Dao
interface NotificationDao {

    /**
     * ABORT makes a key conflict throw and cancel this insert. On success the call returns the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertNotification(entity: NotificationEntity): Long

    /**
     * A notification counts as unread only when its status is exactly 'un-read'. count(notif_id)
     * skips rows whose notif_id is null.
     */
    @Query("SELECT count(notif_id) FROM NOTIFICATIONS WHERE TOPIC = :topic and status = 'un-read'")
    fun countUnreadByTopic(topic: String): Int

    @Insert
    fun insertAllNotifications(entityList: ArrayList<NotificationEntity>)

    @Query("SELECT count(notif_id) as unreadCount FROM NOTIFICATIONS WHERE status = 'un-read'")
    fun getUnreadCount(): Int

    @Query("SELECT count(notif_id) FROM NOTIFICATIONS WHERE TOPIC = :topic")
    fun countByTopic(topic: String): Int

    /**
     * The timestamp is read as milliseconds and cut to whole seconds. For example, 5000 and 5999
     * both become second 5 and tie, so their order is not fixed.
     */
    @Query("SELECT * FROM NOTIFICATIONS WHERE TOPIC != 'S_TOKEN' ORDER BY datetime(timestamp/1000, 'unixepoch') DESC")
    fun getAllNotifications(): ArrayList<NotificationEntity>

    /**
     * COLLATE NOCASE applies to the topic match, so a search for "promo" also finds "PROMO".
     */
    @Query("SELECT * FROM NOTIFICATIONS WHERE TOPIC = :topic COLLATE NOCASE ORDER BY datetime(timestamp/1000, 'unixepoch') DESC")
    fun getNotificationsByTopic(topic: String): ArrayList<NotificationEntity>

    /**
     * Here NOCASE applies only to the S_TOKEN comparison, so the status match is case-sensitive.
     */
    @Query("SELECT * FROM NOTIFICATIONS WHERE status = :status and TOPIC != 'S_TOKEN' COLLATE NOCASE ORDER BY datetime(timestamp/1000, 'unixepoch') DESC")
    fun getNotificationsByStatus(status: String): ArrayList<NotificationEntity>

    /**
     * NOCASE applies to the topic comparison only, so the status must match exactly.
     */
    @Query("SELECT * FROM NOTIFICATIONS WHERE status = :status and TOPIC = :topic COLLATE NOCASE ORDER BY datetime(timestamp/1000, 'unixepoch') DESC")
    fun getNotificationsByStatusAndTopic(status: String, topic: String): ArrayList<NotificationEntity>

    /**
     * Deletes the rows of these server ids one by one in a single transaction.
     */
    @Transaction
    fun deleteAllByIds(deleteNoteIds: List<String>) {
        deleteNoteIds.forEach { deleteByServerId(it) }
    }

    /**
     * Marks the rows of these server ids as read one by one in a single transaction.
     */
    @Transaction
    fun deleteAllByServerIds(notificationIds: List<String>) {
        notificationIds.forEach { markAsRead(it) }
    }

    @Query("UPDATE NOTIFICATIONS SET status='read' WHERE serverNotifID = :notificationId")
    fun markAsRead(notificationId: String)

    /**
     * Returns null when no row has this server id.
     */
    @Query("SELECT * from NOTIFICATIONS where serverNotifID = :notificationId")
    fun getNotificationByServerId(notificationId: String): NotificationEntity?

    @Query("DELETE from NOTIFICATIONS WHERE serverNotifID = :notificationId")
    fun deleteByServerId(notificationId: String): Unit
}
