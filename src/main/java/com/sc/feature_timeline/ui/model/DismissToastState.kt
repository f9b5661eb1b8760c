/*
 * Which toast follows an insight dismissal: NORMAL when the dismissal was reported and the insight
 * removed, FAILED when the report was skipped, HIDDEN for any other outcome.
 */
package com.sc.feature_timeline.ui.model

enum class DismissToastState {
    NORMAL,
    FAILED,
    HIDDEN
}
