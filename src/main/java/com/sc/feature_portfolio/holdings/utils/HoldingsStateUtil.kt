/*
 * Holds the observable state of the holdings screen: page status, item list, offers summary, sort
 * state, prerequisites, email state and snackbar messages as flows, plus Compose-backed page index
 * and expansion flags. Callers write these flows and the screen collects them, while reset()
 * returns everything to loading or empty defaults and deactivates the refresh policy. Feature
 * flags are read from flagItems, and section expansion is persisted through the injected settings
 * manager using the session's refresh token.
 */
package com.sc.feature_portfolio.holdings.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sc.core_model.entities.FlagItem
import com.sc.core_model.entities.PortfolioFlagItem
import com.sc.core_model.entities.ProductSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import holdings.offers.HoldingsOffersState
import holdings.offers.HoldingsUiState
import holdings.offers.OffersUiState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.sc.core_model.entities.QuickLinkEntity
import app.sections.RefreshPolicy
import app.session3.SessionStore
import app.shell.EncryptedSettingsManager
import app.ui.state.ScreenState
import app.wealth.holdings.HoldingsState

class HoldingsStateUtil(
    val refreshPolicy: RefreshPolicy
) : KoinComponent {

    var holdingsState = MutableStateFlow<HoldingsUiState>(HoldingsUiState.Loading)
    var itemsState = MutableStateFlow<List<Any>>(emptyList())
    var offersState = MutableStateFlow(
        HoldingsOffersState(
            ArrayList(), OffersUiState.Loading
        )
    )

    /**
     * Stays null until a caller assigns it, so every flag lookup below yields null or false before
     * then.
     */
    var flagItems: ArrayList<FlagItem>? = null
    var snackBarMessages = MutableStateFlow<ArrayList<String>>(ArrayList())


    /**
     * Backed by Compose state so reads recompose, and only this class can write it.
     */
    var pageIndex by mutableStateOf(0)
        private set

    var investmentsState = MutableStateFlow<HoldingsState>(HoldingsState.Loading)

    val quickLinks = MutableStateFlow<List<QuickLinkEntity>>(emptyList())

    // Offer impressions already sent, keyed by feedback; false once sent
    val impressions = HashMap<String, Boolean>()

    val balanceMasked = MutableStateFlow(false)
    val balanceMaskedState: StateFlow<Boolean> = balanceMasked

    val expandedSections = HashMap<String, Boolean>()
    var prerequisiteState =
        MutableStateFlow<List<PortfolioPrerequisiteItemUiState>>(emptyList())

    var emailState = MutableStateFlow<ScreenState>(ScreenState.EmptyState)

    val expandedState = mutableStateOf(false)
    /**
     * Delegates to expandedState, so reading or writing either one touches the same state.
     */
    var isExpanded by expandedState


    val accountExpandUseCase: EncryptedSettingsManager by inject()

    val userSessionProvider: SessionStore by inject()

    /**
     * Call this before reusing the holder for a fresh load, so stale items, sort results and
     * messages are not shown.
     */
    fun reset() {
        refreshPolicy.active = false
        itemsState.value = emptyList()
        investmentsState.value = HoldingsState.Loading
        holdingsState.value = HoldingsUiState.Loading
        pageIndex = 0
        // These three properties keep their flow instances and get a new value, so existing
        // collectors keep seeing later updates.
        snackBarMessages.value = arrayListOf()
        offersState.value = HoldingsOffersState(ArrayList(), OffersUiState.Loading)
        prerequisiteState.value = emptyList()
        emailState.value = ScreenState.EmptyState
    }

    // True only when the youth account toggle flag is present and switched off.
    fun isYouthAccountDisabled(): Boolean =
        flagItems?.find { it?.key == PortfolioFlagItem.YouthAccountToggle.key }?.value?.not() == true

    /**
     * Returns null both when flags are unset and when the key is absent, and otherwise the stored
     * value.
     */
    fun getFlagValue(item: PortfolioFlagItem): Boolean? {
        return flagItems?.find { it.key == item.key }?.value
    }

    /**
     * The save runs inside withContext, so this suspends until the expanded flag for the section
     * is stored.
     */
    suspend fun saveAccountExpandableState(section: ProductSection, expandable: Boolean){
        withContext(Dispatchers.IO){
            accountExpandUseCase.saveAccountExpanded(
                section,
                userSessionProvider.refreshToken,
                expandable
            )
        }
    }

    /**
     * Reads the saved expanded flag of every section, as saveAccountExpandableState stores it; a
     * section never saved is collapsed.
     */
    suspend fun getAccountExpandableState(): Map<ProductSection, Boolean> =
        withContext(Dispatchers.IO) {
            val prefs = accountExpandUseCase.dataStore.data.first()
            val accountId = userSessionProvider.refreshToken
            ProductSection.values().associateWith { prefs[booleanPreferencesKey(it.name + accountId)] ?: false }
        }
}
