/*
 * Holds the insights screen's state: the selected category, one item per InsightsCategory, and a
 * public state flow that starts from InsightsState's defaults. Constructing the view model
 * immediately calls loadInsightsTab, which launches a coroutine on viewModelScope.
 */
package com.sc.feature_insights.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import data.insights.InsightsStatusHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import app.network.response.dataOrNull
import com.sc.core_model.entities.InsightsStatusEntity

class InsightsViewModel constructor(
    private val repository: InsightsStatusHolder,
    dependencies: InsightsDependencies,
    private val navigationActions: InsightsInnerNavigationActions
) : ViewModel() {

    // The tab logs each selected category's operation through it.
    internal val analyticsTracker: StandardAnalytics = StandardAnalytics.getInstance()
    /**
     * Starts at MyInsights, the same default as InsightsState.category.
     */
    private val selectedCategory = MutableStateFlow(InsightsCategory.MyInsights)
    /**
     * Holds one item per enum constant in declaration order, all with index 0; for example, three
     * constants give three items, each with index 0.
     */
    private val categoryItems = MutableStateFlow(InsightsCategory.values().map {
        InsightsCategoryItem(it, 0)
    })
    /**
     * Exposed as MutableStateFlow, so any holder of the view model can set it as well as read it.
     */
    val state = MutableStateFlow(
        InsightsState()
    )

    /**
     * Runs during construction, so the launch happens before any UI collects state.
     */
    init {
        loadInsightsTab()
    }

    private fun loadInsightsTab() {
        viewModelScope.launch {
            state.update { it.copy(category = selectedCategory.value, categoryItems = categoryItems.value) }
        }
    }

    /**
     * The tab's back navigation.
     */
    internal val routesStateHandler: InsightsInnerNavigationActions get() = navigationActions

    /**
     * The latest insights status (unread count, whether there are new insights); empty until the
     * first answer.
     */
    internal val insightsStatus = MutableStateFlow<InsightsStatusEntity?>(null)

    fun getInsightsStatus() {
        viewModelScope.launch {
            repository.insightsStatusRepository.getInsightsStatus().dataOrNull()?.let { insightsStatus.value = it }
        }
    }

    fun openBudgetGetStartPage() {
        navigationActions.goToBudgetGetStartScreen()
    }
}
