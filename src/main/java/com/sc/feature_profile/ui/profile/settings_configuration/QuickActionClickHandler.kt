/*
 * Zero-argument click callback that reports its fixed item index to the supplied handler.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

class QuickActionClickHandler(
    private val onQuickActionClicked: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onQuickActionClicked(index)
    }
}
