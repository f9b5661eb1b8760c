/*
 * State of the timeline's load-more row: more entries are being appended, or appending failed
 * (the row then offers a retry).
 */
package com.sc.feature_timeline.ui.model

enum class TimelineLoadingState {
    APPENDING,
    APPENDING_FAILED,
}
