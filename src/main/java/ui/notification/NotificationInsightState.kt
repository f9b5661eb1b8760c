package ui.notification

/**
 * Immutable UI state for unread insights, which is false unless set otherwise.
 */
data class NotificationInsightState(
    val hasUnreadInsight : Boolean = false
)
