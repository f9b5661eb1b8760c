package ui.notification

import androidx.compose.foundation.lazy.LazyListState

/**
 * Wraps a LazyListState; when none is given, it creates a new one starting at the first item.
 */
data class NotificationLazyListState(val state : LazyListState = LazyListState())
