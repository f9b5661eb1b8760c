/*
 * Builds the spend analysis screen state and exposes it to the UI as a StateFlow.
 * loadSpendAnalysis sets the loading flag, then collects spend analysis results from the use case.
 * For each emission it rebuilds a SpendAnalysisStateManager and copies its items, the item for the
 * selected period, an account filter entry point and search state into one MutableStateFlow. The
 * account filter selection lives in a field and is mirrored to the static
 * SpendAnalysisStateManager.savedAccountsFilter, so a new view model starts from it, and changing
 * it triggers another load. The budgets reminder skip flag is shared by the toggle callbacks and
 * copied onto every new screen state.
 */
package com.sc.feature_insights.ui.spendanalysis

import accountfilter.toAccountKeys
import androidx.collection.d_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.core_logger.Logger
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import com.sc.feature_insights.domain.use_cases.GetAccountsUseCase
import com.sc.feature_insights.domain.use_cases.GetSpendAnalysisUseCase
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPoint
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import com.sc.feature_insights.ui.moneythor.DefaultMoneyThorEventsHandlerImpl
import com.sc.feature_insights.ui.spendanalysis.state.BudgetsReminderState
import com.sc.feature_insights.ui.spendanalysis.state.SearchInputState
import com.sc.feature_insights.ui.spendanalysis.state.SpendAnalysisStateManager
import com.sc.feature_insights.ui.spendanalysis.state.SpendViewModelState
import app.shell.ConfigStrings
import eqwhbtf.an_2
import app.insights.AccountStatusResponseEntity
import app.insights.AnimationEntity
import app.insights.SpendAnalysisEntity
import insights.filterAccountsMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import data.insights.SpendAnalysisHolder
import app.i18n.Translations

/**
 * The spend analysis use case supplies the data, and configStrings supplies the empty-state
 * animation texts; repositorySpendAnalysis is only handed to the MoneyThor events handler.
 */
class SpendAnalysisViewModel(
    private val analysisUseCase: GetAccountsUseCase,
    internal val budgetStatusUseCase: GetSpendAnalysisUseCase,
    repositorySpendAnalysis: SpendAnalysisHolder,
    internal val navigationActions: InsightsInnerNavigationActions,

    private val configStrings: ConfigStrings,

    ) : ViewModel(), KoinComponent {

    init {
        StandardAnalytics.getInstance()
    }

    // State
    internal val viewModelState = MutableStateFlow(SpendViewModelState(isLoading = true, refreshSkip = { refreshSkippable() }))

    // Used for remembering the selection of filter accounts
    private var accountsFilterState = SpendAnalysisStateManager.savedAccountsFilter

    private var selectedPeriod = d_2.d()

    /**
     * Sharing starts eagerly with the mapped initial state, so collectors always get a value,
     * first with isLoading true, before any load completes.
     */
    val spendFlow = viewModelState.map { it.toUiState() }
        .stateIn(viewModelScope,
            SharingStarted.Eagerly,
            viewModelState.value.toUiState())

    /**
     * Handle screen Ui
     */
    private var screenState = SpendAnalysisStateManager(SpendAnalysisEntity(emptyList(), emptyList()))

    val moneyThorEventsHandler =
        DefaultMoneyThorEventsHandlerImpl(viewModelScope,
            repositorySpendAnalysis)

    /**
     * Precondition: the selected item's reminder must be BudgetsReminderState.Shown, or the
     * as-cast throws ClassCastException. The skip state is replaced with a fresh Skippable built
     * by generateSkippableState.
     */
    private fun refreshSkippable() {
        viewModelState.update {
            val reminder = it.selectedItem.summary.reminder as BudgetsReminderState.Shown
            val updated = reminder.copy(skipState = generateSkippableState())
            it.copy(selectedItem = it.selectedItem.copy(summary = it.selectedItem.summary.copy(reminder = updated)))
        }
    }

    private suspend fun initSpendState(
        spendAnalysis: SpendAnalysisEntity,
        accounts: String?,
        accountStatus: AccountStatusResponseEntity?,
        searchText: String?,
        noBudgetsStatus: NoBudgetsStatusEnum,
    ) {
        // Empty spend items yield the animation with both config texts; otherwise
        // AnimationEntity(0) is used.
        val animation = generateAnimationEntity(spendAnalysis.spendItems.isEmpty())
        // A new manager is built for every emission; accounts != null marks a filter as applied,
        // and the two live callbacks send filter changes and skip requests back to this view
        // model.
        screenState = SpendAnalysisStateManager(

            spendAnalysis,
            animation,
            noBudgetsStatus,
            accounts != null,
            { onAccountsFilterChanged(it) },
            { requestSkipSetBudgetsReminder() },
            { },
            { },
            { })
        // Copies the current skip flag onto the fresh manager so the choice carries across
        // reloads.
        screenState.skippable = skippable
        viewModelState.update {
            val items = screenState.items
            // selectedPeriod is assigned only at construction, so every reload selects the same
            // period.
            val selectedItem = screenState.findItem(selectedPeriod)
            val accountFilter = if (accounts != null) {
                Logger.debug(an_2.a(43801) + accountsFilterState.selectedAccounts.size)

                // More than one selected account shows a translated summary, otherwise the single
                // account's showText; an empty selection would make first() throw.
                val filterText =
                    if (accountsFilterState.selectedAccounts.size > 1) Translations.getString(an_2.a(43802)) else accountsFilterState.selectedAccounts
                        .first().showText
                AccountsFilterEntryPoint.FilterAccountsEntryPoint(accountsFilterState,
                    filterText,
                    { newState -> onAccountsFilterChanged(newState) }) {
                    // Clearing resets to a new AccountsFilterState, saves it statically and
                    // reloads.
                    accountsFilterState = AccountsFilterState()
                    SpendAnalysisStateManager.savedAccountsFilter = accountsFilterState
                    loadSpendAnalysis()
                }
            } else {
                Logger.debug(an_2.a(43803))

                AccountsFilterEntryPoint.AllAccountsEntryPoint(Translations.getString(an_2.a(43804))) { newState -> onAccountsFilterChanged(newState) }
            }
            // This fallback message is used when there is no account status.
            val simple = accountStatus?.filterAccountsMessage() ?: an_2.a(43805)
            // Search text is stored as null when empty via takeIf, and both the loading and
            // refreshing flags are cleared.
            it.copy(
                title = selectedPeriod,
                items = items,
                selectedItem = selectedItem,
                accountFilter = accountFilter,
                searchState = SearchInputState(searchText?.takeIf { text -> text.isNotEmpty() }, { }, { }),
                isLoading = false,
                isRefreshing = false,
                simple = simple,
                onPeriodSelected = { },
                onFilterClick = { })

        }


    }


    /**
     * Handle Filter by account state
     */
    private fun onAccountsFilterChanged(state: AccountsFilterState) {
        Logger.debug(an_2.a(43806))

        // No reload happens when the state is unchanged, or when old and new states both select
        // all accounts even if they differ otherwise.
        if (accountsFilterState == state || accountsFilterState.isSelectedAllAccounts && state.isSelectedAllAccounts) return
        accountsFilterState = state
        SpendAnalysisStateManager.savedAccountsFilter = state
        loadSpendAnalysis()


    }


    /**
     * The toggle is shown on at once in state; the coroutine then sets skippable to true and
     * rebuilds the skip state through refreshSkippable.
     */
    private fun requestSkipSetBudgetsReminder() {
        viewModelState.update {
            val reminder = it.selectedItem.summary.reminder as BudgetsReminderState.Shown
            val updated = reminder.copy(skipState = generateSkippableState().copy(isToggleOn = true))
            it.copy(
                selectedItem = it.selectedItem.copy(summary = it.selectedItem.summary.copy(reminder = updated)),
                isLoading = false)
        }
        viewModelScope.launch {
            skippable = true
            refreshSkippable()
        }
    }


    /**
     * Public so the UI can show loading directly; it also re-syncs the title to selectedPeriod.
     */
    fun showLoading() {
        viewModelState.update { it.copy(title = selectedPeriod, isLoading = true, isRefreshing = false) }
    }


    /**
     * Flipped by the Skippable toggle callback, forced to true by a skip request, and read in
     * initSpendState.
     */
    private var skippable = false

    // The animation is only loaded when there is nothing to show
    private suspend fun generateAnimationEntity(isAnimationEmpty: Boolean): AnimationEntity {
        if (!isAnimationEmpty) {
            return AnimationEntity(0)
        }
        val primaryText = configStrings.getPrimaryText()
        val secondaryText = configStrings.getSecondaryText()
        return AnimationEntity(primaryText, secondaryText)
    }


    /**
     * Each call makes new callbacks: the first flips skippable, the second requests skipping the
     * reminder.
     */
    private fun generateSkippableState() = BudgetsReminderState.Shown.SkipState.Skippable(
        false,
        false,
        { skippable = !skippable },
        { requestSkipSetBudgetsReminder() })

    /**
     * Loading is shown first, then the spend analysis flow for the current filter keys is
     * collected, and every emission rebuilds the whole state. accounts and accountStatus stay null
     * here, so initSpendState takes the all-accounts entry point and the fallback message.
     */
    fun loadSpendAnalysis() {
        Logger.debug(an_2.a(43810))
        showLoading()
        viewModelScope.launch {
            val selectedAccountsKeys = accountsFilterState.toAccountKeys()
            var accounts: String? = null
            var accountStatus: AccountStatusResponseEntity? = null
            // Budget status is fetched once before collecting and reused for every emission.
            val noBudgetsStatus = budgetStatusUseCase.getNoBudgetStatus()
            budgetStatusUseCase.getSpendAnalysis(selectedAccountsKeys, true).collect { spendAnalysis ->
                initSpendState(spendAnalysis, accounts, accountStatus, null, noBudgetsStatus)
            }

        }
    }
}
