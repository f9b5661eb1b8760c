/*
 * Shows investment sub-tabs in a tab group and marks one selected when its translated name matches
 * the selected tab's. A click passes the tab name back through fromTabName before it reaches
 * onTabChanged.
 */
package com.sc.feature_wealth.ui.investment.investment_tabs

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.sc.ui.proton.tab.TabGroup
import tabstyle.TabGroupEntity
import app.i18n.translate

@SuppressLint("UnrememberedMutableState")
@Composable
fun InvestmentTabView(
    tabs: List<InvestmentSubTabs>,
    selectedTab: InvestmentSubTabs,
    onTabChanged: (InvestmentSubTabs) -> Unit = {},
) {
    // The click wrapper is remembered with onTabChanged as its key, so it is rebuilt only when the
    // caller passes a new callback.
    TabGroup(
        // Rebuilt on every recomposition, not remembered
        mutableStateOf(
            tabs.map { subTab ->
                subTab.getTabName().translate().let {
                    // Selection compares translated text, so two sub-tabs whose names translate to
                    // the same string would both be marked selected.
                    TabGroupEntity(
                        it,
                        it == selectedTab.getTabName().translate()
                    )
                }
            }
        ).value,
        onTabChanged = remember(onTabChanged) { { tabName: String -> onTabChanged(InvestmentSubTabs.fromTabName(tabName)) } }
    )
}
