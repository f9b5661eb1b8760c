/*
 * Wraps the quick action list, click callback and selected index into a (Composer, Int) content
 * lambda that renders QuickActionScroll with them.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.runtime.Composer
import app.domain.fields.NestedItem
import app.util.a1_2

class QuickActionScrollContent(
    private val quickActions: List<NestedItem>,
    private val onQuickActionClicked: (Int) -> Unit,
    private val selectedItemIndex: Int,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The Int passed at call time is ignored, and the changed value captured at construction is
     * used instead.
     */
    override fun invoke(
        composer: Composer?,
        force: Int,
    ) {
        QuickActionScroll(
            selectedItemIndex = selectedItemIndex,
            composer = composer,
            quickActions = quickActions,
            changed = a1_2.a(changed or 1),
            onQuickActionClicked = onQuickActionClicked,
        )
    }
}
