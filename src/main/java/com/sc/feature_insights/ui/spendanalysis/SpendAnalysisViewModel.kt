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

import app.insights.filter.selectedAccountKeys
import app.budget.DateTime
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.analytics.StandardAnalytics
import com.sc.core_logger.Logger
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import com.sc.feature_insights.domain.use_cases.GetAccountsUseCase
import com.sc.feature_insights.domain.use_cases.GetSpendAnalysisUseCase
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterEntryPointState
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import com.sc.feature_insights.ui.moneythor.DefaultMoneyThorEventsHandlerImpl
import com.sc.feature_insights.ui.spendanalysis.state.DialogState
import com.sc.feature_insights.ui.spendanalysis.state.SpendSelection
import com.sc.feature_insights.ui.spendanalysis.state.WidgetsInfoState
import com.sc.feature_insights.ui.spendanalysis.state.SpendAnalysisState
import com.sc.feature_insights.ui.spendanalysis.state.SpendAnalysisStateManager
import com.sc.feature_insights.ui.spendanalysis.state.SpendViewModelState
import app.shell.ConfigStrings
import eqwhbtf.an_2
import app.insights.AccountStatusResponseEntity
import app.insights.AnimationEntity
import app.insights.SpendAnalysisEntity
import app.insights.filterAccountsMessage
import app.network.response.ApiResult
import app.network.response.dataOrNull
import com.sc.core_network.exception.BadRequestException
import app.insights.BaseCategoryEntity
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
    // The insights tab shows its new-to-bank screen while this is NewToBankCustomer.
    val state = MutableStateFlow<SpendAnalysisState?>(null)

    internal val viewModelState = MutableStateFlow(SpendViewModelState(enabled = true, refreshSkip = { refreshSkippable() }))

    // Used for remembering the selection of filter accounts
    internal var accountsFilterState = SpendAnalysisStateManager.defaultFilterState

    // The screen puts the selected period back to the current month on each resume.
    internal var selectedItems = DateTime.currentMonth()

    /**
     * Set by the screen on each resume, with isLoaded, before it loads again.
     */
    var selection = SpendSelection.Default
    var isLoaded = false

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
            val reminder = it.selectedItem.monthlySummaryState.budgetSetButtonState as DialogState.Visible
            val updated = reminder.copy(content = generateSkippableState())
            it.copy(selectedItem = it.selectedItem.copy(monthlySummaryState = it.selectedItem.monthlySummaryState.copy(budgetSetButtonState = updated)))
        }
    }

    internal suspend fun initSpendState(
        spendAnalysis: SpendAnalysisEntity,
        accounts: String?,
        accountStatus: AccountStatusResponseEntity?,
        searchText: String?,
        noBudgetsStatus: NoBudgetsStatusEnum,
    ) {
        // Empty spend items yield the animation with both config texts; otherwise
        // AnimationEntity(0) is used.
        val animation = generateAnimationEntity(spendAnalysis.historicalSpendOrIncome.isEmpty())
        // A new manager is built for every emission; accounts != null marks a filter as applied.
        screenState = SpendAnalysisStateManager(

            spendAnalysis,
            animation,
            noBudgetsStatus,
            accounts != null,
            // As generateSkippableState wires the reminder: the error sheet's dismiss flips skippable,
            // the set-budget tap marks the prompt learned and opens get-started, the skip link asks
            // to skip the reminder.
            { skippable = !skippable },
            { markLearnedSetBudget() },
            { requestSkipSetBudgetsReminder() },
            { viewModelScope.launch { openTransactionListPage(it, "Money Out") } },
            { viewModelScope.launch { openTransactionListPage(it, "Money In") } })
        // Copies the current skip flag onto the fresh manager so the choice carries across
        // reloads.
        screenState.skippable = skippable
        viewModelState.update {
            val items = screenState.rows
            // selectedItems is assigned only at construction, so every reload selects the same
            // period.
            val selectedItem = screenState.getRow(selectedItems)
            val accountFilter = if (accounts != null) {
                Logger.debug(an_2.a(43801) + accountsFilterState.selectedAccounts.size)

                // More than one selected account shows a translated summary, otherwise the single
                // account's showText; an empty selection would make first() throw.
                val filterText =
                    if (accountsFilterState.selectedAccounts.size > 1) Translations.translate(an_2.a(43802)) else accountsFilterState.selectedAccounts
                        .first().showText
                AccountsFilterEntryPointState.FilterAccounts(accountsFilterState,
                    filterText,
                    { newState -> onAccountsFilterChanged(newState) }) {
                    // Clearing resets to a new AccountsFilterState, saves it statically and
                    // reloads.
                    accountsFilterState = AccountsFilterState()
                    SpendAnalysisStateManager.defaultFilterState = accountsFilterState
                    loadSpendAnalysis()
                }
            } else {
                Logger.debug(an_2.a(43803))

                AccountsFilterEntryPointState.AllAccounts(title = Translations.translate(an_2.a(43804))) { newState -> onAccountsFilterChanged(newState) }
            }
            // This fallback message is used when there is no account status.
            val simple = accountStatus?.let(::filterAccountsMessage) ?: an_2.a(43805)
            // Search text is stored as null when empty via takeIf, and both the loading and
            // refreshing flags are cleared.
            it.copy(
                title = selectedItems,
                items = items,
                selectedItem = selectedItem,
                accountFilter = accountFilter,
                searchState = WidgetsInfoState(searchText?.takeIf { text -> text.isNotEmpty() }, { }, { }),
                enabled = false,
                simple = false,
                placeholder = simple,
                onIndexSelected = { },
                onItemSelected = { },
                onNavigatedToBudgetSettingPage = onNavigatedToBudgetSettingPage)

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
        SpendAnalysisStateManager.defaultFilterState = state
        loadSpendAnalysis()


    }


    /**
     * The toggle is shown on at once in state; the coroutine then sets skippable to true and
     * rebuilds the skip state through refreshSkippable.
     */
    private fun requestSkipSetBudgetsReminder() {
        viewModelState.update {
            val reminder = it.selectedItem.monthlySummaryState.budgetSetButtonState as DialogState.Visible
            val updated = reminder.copy(content = generateSkippableState().copy(expanded = true))
            it.copy(
                selectedItem = it.selectedItem.copy(monthlySummaryState = it.selectedItem.monthlySummaryState.copy(budgetSetButtonState = updated)),
                enabled = false)
        }
        viewModelScope.launch {
            skippable = true
            refreshSkippable()
            val noBudgetResponse = budgetStatusUseCase.repository.getNoBudgetStatus()
            // When dataOrNull yields null, noBudgets falls back to false, so the expanded skippable
            // content is chosen.
            val noBudgets = noBudgetResponse.dataOrNull() ?: false

            viewModelState.update {
                val selected = it.selectedItem
                // The cast assumes the button dialog is already Visible; if it is not, the update
                // throws ClassCastException.
                it.copy(selectedItem = selected.copy(monthlySummaryState = selected.monthlySummaryState.copy(budgetSetButtonState = (selected.monthlySummaryState.budgetSetButtonState as DialogState.Visible).copy(
                        content = if (noBudgets) DialogState.Visible.Content.Placeholder else generateSkippableState().copy(expanded = true)))), enabled = false)
            }
        }
    }


    /**
     * Public so the UI can show loading directly; it also re-syncs the title to selectedItems.
     */
    fun showLoading() {
        viewModelState.update { it.copy(title = selectedItems, enabled = true, simple = false) }
    }


    /**
     * Flipped by the Skippable toggle callback, forced to true by a skip request, and read in
     * initSpendState.
     */
    private var skippable = false

    // The animation is only loaded when there is nothing to show
    private suspend fun generateAnimationEntity(isAnimationEmpty: Boolean): AnimationEntity {
        if (!isAnimationEmpty) {
            return AnimationEntity()
        }
        val primaryText = configStrings.getNoBudgetEntryAnimation()
        val secondaryText = configStrings.getNoBudgetLoopAnimation()
        return AnimationEntity(primaryText, secondaryText)
    }


    /**
     * Each call makes new callbacks: the first flips skippable, the second requests skipping the
     * reminder.
     */
    private fun generateSkippableState() = DialogState.Visible.Content.Toggleable(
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
            val selectedAccountsKeys = accountsFilterState.selectedAccountKeys()
            var accounts: String? = null
            var accountStatus: AccountStatusResponseEntity? = null
            // Budget status is fetched once before collecting and reused for every emission.
            val noBudgetsStatus = budgetStatusUseCase.getNoBudgetStatus()
            budgetStatusUseCase.getSpendAnalysis(selectedAccountsKeys, true).collect { result ->
                if (result is ApiResult.LoadingResult) {
                    showLoading()
                } else if (result is ApiResult.SuccessResult) {
                    initSpendState(result.data, selectedAccountsKeys, accountStatus, accounts, noBudgetsStatus)
                } else if (result is ApiResult.ErrorResult) {
                    val exception = result.exception

                    // Bad requests with any other code get the same disabled, loaded state as other errors
                    if (exception is BadRequestException) {
                        // Only a bad request whose code equals an_2.a(252) sets badRequestError on top of
                        // the usual disabled, loaded state.
                        if (exception.code == an_2.a(252)) {
                            viewModelState.update {
                                it.copy(title = selectedItems, enabled = false, simple = true, badRequestError = true)
                            }
                        } else {
                            viewModelState.update { it.copy(title = selectedItems, enabled = false, simple = true) }
                        }
                    } else
                        // Any exception other than a bad request gets the same disabled, loaded state,
                        // but badRequestError keeps its previous value.
                        viewModelState.update { it.copy(title = selectedItems, enabled = false, simple = true) }
                } else {
                    // Any other ApiResult subtype falls back to the same loaded, disabled state as a
                    // generic error.
                    viewModelState.update { it.copy(title = selectedItems, enabled = false, simple = true) }
                }
            }

        }
    }

    /**
     * Opens the transaction list for one category, passing the period title, the category key and
     * label, the transaction type, the account filter and the placeholder.
     */
    internal suspend fun openTransactionListPage(category: BaseCategoryEntity, transactionType: String) {
        // Title and placeholder are read from the state at call time, so the list follows whatever
        // period is showing when invoked.
        navigationActions.goToTransactionListScreen(viewModelState.value.title, category.category,
                category.categoryLabel, transactionType, accountsFilterState, viewModelState.value.placeholder)
    }

    /**
     * Records in the budget repository that the set-budget prompt was learned, then opens the budget
     * get-started screen.
     */
    private fun markLearnedSetBudget() {
        viewModelScope.launch {
            budgetStatusUseCase.repository.markLearnedSetBudget()
            // Navigation runs in a separate viewModelScope coroutine, so this returns after the
            // repository call without waiting for it.
            viewModelScope.launch {
                openBudgetGetStartPage()
            }
        }
    }

    suspend fun openBudgetGetStartPage() {
        navigationActions.goToBudgetGetStartScreen()
    }

    suspend fun openBudgetSettingPage(budgetDisable: Boolean) {
        navigationActions
                .goToBudgetSettingScreen()
    }

    /**
     * A Boolean callback that launches navigation to the budget setting screen, handing the flag to
     * openBudgetSettingPage.
     */
    val onNavigatedToBudgetSettingPage: (Boolean) -> Unit = { budgetDisable ->
        // Launching lets this non-suspending callback start suspend navigation and return at once.
        viewModelScope.launch {
            openBudgetSettingPage(budgetDisable)
        }
    }
}
