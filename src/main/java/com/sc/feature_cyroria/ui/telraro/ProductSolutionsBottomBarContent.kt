/*
 * Draws the BottomNavigationBar from the captured TabNavigationViewModel.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_navigation.ui.BottomNavigationBar

internal class ProductSolutionsBottomBarContent(private val tabNavigationViewModel: TabNavigationViewModel, private val dirty: Int) : @Composable () -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke() {
        BottomNavigationBar(tabNavigationViewModel = tabNavigationViewModel)
    }
}
