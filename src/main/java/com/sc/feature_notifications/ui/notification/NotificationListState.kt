/*
 * Models the notification list's display state as a closed set. It has singleton markers for
 * loading, empty, error, refreshing, paging, end and idle, plus one class carrying the loaded
 * entities.
 */
package com.sc.feature_notifications.ui.notification

import app.builder.text2.TextConcat
import com.sc.core_model.entities.LocalNotificationEntity
import crypto.StringLookup

sealed class NotificationListState {

    object NotificationListLoading : NotificationListState()

    object NotificationListEmpty : NotificationListState()

    /**
     * Equality and hash depend only on the list, so two instances with equal entries compare
     * equal, as a data class would.
     */
    class NotificationListLoaded(val notifications: List<LocalNotificationEntity>) :
        NotificationListState() {

        override fun toString(): String {
            // Puts the list between two looked-up strings.
            return TextConcat.concat(StringLookup.a(9042), notifications, StringLookup.a(9043))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationListLoaded) return false

            if (notifications != other.notifications) return false

            return true
        }

        /**
         * Matches equals, which compares only notifications, so equal instances always hash alike.
         */
        override fun hashCode(): Int {
            return notifications.hashCode()
        }
    }

    object NotificationListError : NotificationListState()

    object NotificationListRefreshing : NotificationListState()

    object NotificationListPaging : NotificationListState()

    object NotificationListEnd : NotificationListState()

    object NotificationListIdle : NotificationListState()

    object NotificationListSynced : NotificationListState()

    object NotificationListSyncFailed : NotificationListState()
}
