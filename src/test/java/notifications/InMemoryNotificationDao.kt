/*
 * The NOTIFICATIONS table of NotificationDao held in a list for the tests, answering each query as
 * its SQL says (the app's Room database, NotificationsDatabase_Impl, creates its table with hidden
 * SQL, ids 34336-34339). Test double only.
 */
package notifications

import java.util.concurrent.CopyOnWriteArrayList
import notifications2.NotificationEntity

class InMemoryNotificationDao : NotificationDao {
    // Written on the app's IO threads while a test reads it: a list that copies on each write.
    val rows: MutableList<NotificationEntity> = CopyOnWriteArrayList()

    override fun insertNotification(entity: NotificationEntity): Long {
        check(rows.none { it.serverNotificationId == entity.serverNotificationId })
        rows += entity
        return rows.size.toLong()
    }

    override fun countUnreadByTopic(topic: String): Int = rows.count { it.topic == topic && it.status == "un-read" }

    override fun insertAllNotifications(entityList: ArrayList<NotificationEntity>) {
        entityList.forEach { insertNotification(it) }
    }

    override fun getUnreadCount(): Int = rows.count { it.status == "un-read" }

    override fun countByTopic(topic: String): Int = rows.count { it.topic == topic }

    override fun getAllNotifications(): ArrayList<NotificationEntity> = ArrayList(rows.filter { it.topic != "S_TOKEN" })

    override fun getNotificationsByTopic(topic: String): ArrayList<NotificationEntity> =
        ArrayList(rows.filter { it.topic.equals(topic, ignoreCase = true) })

    override fun getNotificationsByStatus(status: String): ArrayList<NotificationEntity> =
        ArrayList(rows.filter { it.status == status && !"S_TOKEN".equals(it.topic, ignoreCase = true) })

    override fun getNotificationsByStatusAndTopic(status: String, topic: String): ArrayList<NotificationEntity> =
        ArrayList(rows.filter { it.status == status && it.topic.equals(topic, ignoreCase = true) })

    override fun markAsRead(notificationId: String) {
        rows.replaceAll { if (it.serverNotificationId == notificationId) it.copy(status = "read") else it }
    }

    override fun getNotificationByServerId(notificationId: String): NotificationEntity? =
        rows.firstOrNull { it.serverNotificationId == notificationId }

    override fun deleteByServerId(notificationId: String) {
        rows.removeAll { it.serverNotificationId == notificationId }
    }
}
