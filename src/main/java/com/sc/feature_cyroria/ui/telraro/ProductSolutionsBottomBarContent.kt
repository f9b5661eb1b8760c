/*
 * Draws the BottomNavigationBar from the captured TabNavigationViewModel and derives its change
 * flags from the captured dirty value.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_navigation.ui.BottomNavigationBar

internal class ProductSolutionsBottomBarContent(private val tabNavigationViewModel: TabNavigationViewModel, private val dirty: Int) : (Composer?, Int) -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Drawing is skipped only when the bits under 0xB read exactly 2 and the composer is
        // skipping.
        if ((changed and 0xB) != 2 || !composer!!.skipping) {
            // Bits 4-6 of dirty move down to bits 1-3, and 8 is set; for example, dirty 16 becomes
            // 10.
            BottomNavigationBar(tabNavigationViewModel = tabNavigationViewModel, modifier = null, composer = composer, changed01 = (dirty shr 3) and 0xE or 0x8, defaults = 2)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
