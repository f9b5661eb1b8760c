/*
 * Holds the notification screen's UI state: insight settings, the selected category and filter,
 * and the lazy list position. The defaults are no unread insight, ALL, ALL and page 0.
 */
package com.sc.feature_notifications.ui.notification

import crypto.StringLookup
import ui.notification.NotificationInsightState
import ui.notification.NotificationLazyListState
import androidx.compose.foundation.lazy.LazyListState

public data class NotificationScreenState(
    val settings: NotificationInsightState = NotificationInsightState(false),
    val category: NotificationCategory = NotificationCategory.ALL,
    val filter: NotificationFilter = NotificationFilter.ALL,
    val page: NotificationLazyListState = NotificationLazyListState(LazyListState(0))
) {

    /**
     * Compares all four fields in order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationScreenState) return false

        if (settings != other.settings) return false
        if (category != other.category) return false
        if (filter != other.filter) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        // Settings contribute only hasUnreadInsight, as 1 or 0. Each later field is folded in as
        // 31 * result + its hash, so with true the category step gives 31 + category hash.
        var result = if (settings.hasUnreadInsight) 1 else 0
        result = 31 * result + category.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        // Puts the four fields between looked-up separator strings.
        return StringLookup.a(22047) + settings + StringLookup.a(22048) + category + StringLookup.a(
            22049
        ) + filter + StringLookup.a(22050) + page + StringLookup.a(22051)
    }
}
