/*
 * Builds the tab list from app configuration and keeps it in step with blocked state and
 * configuration changes. The tabs are built once when the view model is created. After that, the
 * combined flow changes those same TabItem objects whenever the blocked flow or config state
 * emits, working out enabled and title again. Tab taps go straight to the router.
 */
package com.sc.core_navigation

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.sc.analytics.StandardAnalytics
import com.sc.core_utils.FeatureProvider
import app.localization.AppConfig2
import eqwhbtf.an_2
import app.i18n.Translator
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import app.session4.MenuOrderComparator
import com.sc.core_config.domain.entities.MenuConfiguration
import com.sc.retail.logger.Logger
import routing.NavigationRouter
import navigation.SelectionHolder
import navigation.TabItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TabNavigationViewModel(
    val configSource: AppConfig2,
    val router: NavigationRouter,
    val stringResolver: Translator,
    val session: FeatureProvider,
) : ViewModel(), KoinComponent {

    val selectionState = SelectionHolder()

    /**
     * Koin resolves this only on first access of the Lazy.
     */
    val analytics: Lazy<StandardAnalytics> = inject()

    // Enabled menu entries with a deep link, sorted, indexed and made unique by tab id
    val tabs: List<TabItem>? = configSource.menuItems?.asSequence()
        ?.filter { it.enabled && it.deepLink?.deepLinkUrl?.isNotEmpty() == true }
        ?.sortedWith(MenuOrderComparator<MenuConfiguration>())
        ?.mapIndexed { index, menuItem ->
            val menuId = menuItem.menuId
            // This is read once here, so enabled shows the blocked state at creation until the
            // flow first emits.
            val isBlocked = session.isBlocked()
            Logger.log(
                an_2.a(49354) + menuId + an_2.a(49355) + isBlocked
            )
            // id takes the index before distinctBy runs, so ids can skip numbers once
            // duplicates are dropped. The first entry for each tab id is kept.
            TabItem(
                tabId = menuId,
                title = stringResolver.get(an_2.a(49356) + menuId),
                route = menuItem.route,
                path = menuItem.deepLink?.deepLinkUrl ?: an_2.a(49357),
                enabled = !(session.isBlocked() && menuId == MenuIdTab.Discover.menuId),
                id = index,
                icon = menuItem.iconName
            )
        }
        ?.distinctBy { it.tabId }
        ?.toList()

    /**
     * The config value is ignored and only triggers fresh title lookups. The Discover tab is
     * disabled while blocked. Each emission is the same list instance.
     */
    val menuItemsFlow = combine(
        flowOf(tabs),
        session.isFeatureEnabledFlow,
        configSource.configStateFlow
    ) { menuItemList, isBlocked, _ ->
        menuItemList?.forEach { menuItem ->
            menuItem.enabled =
                !(isBlocked && menuItem.tabId == MenuIdTab.Discover.menuId)
            menuItem.title = stringResolver.get(an_2.a(18008) + menuItem.tabId)
            Logger.log(an_2.a(18010) + menuItem.tabId + an_2.a(18011) + isBlocked)
        }
        menuItemList
    }

    val selectedTab = ObservableInt(0)

    fun selectTab(path: String) {
        router.navigateThroughDeepLink(path)
    }
}
