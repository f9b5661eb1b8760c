/*
 * The read states stored in the notifications table's status column, as NotificationDao's queries
 * write and compare them.
 */
package com.sc.feature_notifications.ui.notification

enum class NotificationReadStatus(val status: String) {
    READ("read"),
    UNREAD("un-read"),
}
