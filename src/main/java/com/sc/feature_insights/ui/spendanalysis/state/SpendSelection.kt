/*
 * The spend analysis screen's selection, which the screen puts back to Default on each resume
 * before it loads again.
 */
package com.sc.feature_insights.ui.spendanalysis.state

enum class SpendSelection {
    Default
}
