/*
 * Drives a paged, month-filtered transaction list and publishes one page UI state through a
 * StateFlow. Use cases supply spend analysis and transaction pages. A SpendAnalysisBuilder cache
 * supplies the filter header, and it calls back here when the account filter or month changes,
 * which triggers reloads. A full load combines spend analysis with the first transaction page, a
 * month change reloads only transactions, and next-page requests merge new groups into the
 * retained grouped map. The owner must assign onTransactionClick before items are clicked, and the
 * cache must hold an entry for selectedMonth before createUiState runs.
 */
package com.sc.feature_insights.ui.transactionlist

import app.budget.DateTime
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insights.AccountStatusResponseEntity
import app.insights.InsightTransactionConnectionEntity
import app.insights.InsightTransactionInputEntity
import app.insights.SpendAnalysisEntity
import app.insights.filter.selectedAccountKeys
import app.insights.filterAccountsMessage
import app.network.response.ApiResult
import app.network.response.dataOrNull
import budget.PageState
import budget.SpendAnalysisBuilder
import budget.ListState
import budget.TransactionListMapper
import budget.TransactionListPageUiState
import budget.TransactionListUiState
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import com.sc.feature_insights.domain.use_cases.GetAccountsUseCase
import com.sc.feature_insights.domain.use_cases.GetSpendAnalysisUseCase
import com.sc.feature_insights.domain.use_cases.TransactionsByCategoryUseCase
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import com.sc.feature_insights.ui.spendanalysis.state.SpendAnalysisStateManager
import com.sc.feature_insights.ui.transactionlist.state.ListComponentState
import com.sc.feature_timeline.ui.model.TransactionItem
import crypto.StringDecryptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.OperationAnalyticsID
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionListViewModel(
    private val spendAnalysisUseCase: GetSpendAnalysisUseCase,
    private val loadTransactionsUseCase: GetAccountsUseCase,
    private val transactionPageUseCase: TransactionsByCategoryUseCase,
    val navigationActions: InsightsInnerNavigationActions,
) : ViewModel(), KoinComponent {
    // Analytics instance
    val analytics = StandardAnalytics.getInstance()
    /**
     * Single source of page state; every update replaces the whole page through createPageUiState
     * so the title always matches the content state.
     */
    private val uiState =
        MutableStateFlow(TransactionListPageUiState(StringDecryptor.decrypt(26043), TransactionListUiState.Loading))
    /**
     * Assigned in init, so it exists before any load or callback can use it.
     */
    private lateinit var filterComponentStateCache: SpendAnalysisBuilder
    /**
     * Retained across pages: replaced on a first-page load, appended in place on later pages;
     * insertion order keeps groups in mapper order, with new keys added at the end.
     */
    private var groupedTransactions: LinkedHashMap<String, MutableList<TransactionItem>> = linkedMapOf()
    /**
     * Resolved through Koin on the first buildState call.
     */
    private val filterRepositoryLazy: Lazy<TransactionListMapper> = inject()

    /**
     * Sent as the third field of every InsightTransactionInputEntity.
     */
    var selectedKey: String = StringDecryptor.decrypt(26043)

    /**
     * Page title whenever the content state is not Loaded.
     */
    var defaultKey: String = StringDecryptor.decrypt(26043)

    /**
     * Passed to the mapper on each buildState call and to the builder at construction.
     */
    var filterKey: String = StringDecryptor.decrypt(26044)

    /**
     * Becomes the category label of every Loaded page; loadAllData overwrites it.
     */
    var selectedId: String = StringDecryptor.decrypt(26043)
    /**
     * Month sent with each transaction request, key into the cache's transactionType map, and the
     * text parsed by trackMonthChanged.
     */
    var selectedMonth: String = DateTime.currentMonth()
    /**
     * Starts from the shared default; updateAccounts writes changes back so that default follows
     * this screen.
     */
    var accountsFilter: AccountsFilterState = SpendAnalysisStateManager.defaultFilterState
    /**
     * Must be set by the owner before any item click, because reading an unset lateinit throws.
     */
    lateinit var onTransactionClick: (TransactionItem) -> Unit
    /**
     * Eagerly starts collecting in viewModelScope, so value mirrors uiState even with no
     * subscribers.
     */
    val stateFlow: StateFlow<TransactionListPageUiState> =
        uiState.map { it }.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    /**
     * Runs after the property initializers, so the builder receives the key values already
     * assigned above.
     */
    init {
        initFilterComponentStateCache()
    }

    /**
     * Given to the mapper as the item click handler; it adds the title field before sending the
     * page event, then forwards the item.
     */
    private fun handleTransactionClick(item: TransactionItem) {
        analytics.setDataValue(StringDecryptor.decrypt(26045), item.title)
        analytics.sendPage(OperationAnalyticsID.TransactionListItem.value)
        onTransactionClick(item)
    }

    // The page title follows the filter state once the list is loaded, otherwise the default key
    private fun createPageUiState(state: TransactionListUiState): TransactionListPageUiState {
        return TransactionListPageUiState(
            if (state is TransactionListUiState.Loaded) state.data.filterComponentState.categoryAndTransactionNumber else defaultKey,
            state,
        )
    }

    /**
     * The non-null assertion requires the cache to contain selectedMonth, which holds once a spend
     * analysis success has updated it.
     */
    private fun createUiState(contentUiState: ListComponentState): TransactionListUiState {
        val categoryLabel = selectedId
        return TransactionListUiState.Loaded(
            data = PageState(
                lostOrStolenNoticeMessage = categoryLabel,
                filterComponentState = filterComponentStateCache.categoryItems[selectedMonth]!!,
                listComponentState = contentUiState,
            ),
        )
    }

    private fun resetUiState() {
        uiState.update {
            createPageUiState(TransactionListUiState.Loading)
        }
    }

    /**
     * First-page path: each group is copied into a mutable list so later pages can append without
     * touching the mapper's lists, and missing content resets the map to empty. Passing
     * loadNextPageForTransactionList lets the list request further pages.
     */
    private fun updateTransactionList(result: InsightTransactionConnectionEntity) {
        uiState.update {
            val mapper = filterRepositoryLazy.value.buildState(
                filterKey,
                result,
                ::handleTransactionClick,
                ::loadNextPageForTransactionList,
            )
            groupedTransactions =
                mapper.transactionListState?.transactionItems?.mapValuesTo(linkedMapOf()) { it.value.toMutableList() }
                    ?: linkedMapOf()
            createPageUiState(
                createUiState(
                    contentUiState = ListComponentState.Loaded(mapper, false),
                ),
            )
        }
    }

    /**
     * Merges a further page into the retained map, for example {A:[1,2]} plus {A:[3], B:[4]} gives
     * {A:[1,2,3], B:[4]}. The header comes from the new page. If the new page has no content, the
     * list is published with null content while the map keeps earlier items.
     */
    private fun appendNextPageToTransactionList(result: InsightTransactionConnectionEntity) {
        val listState = filterRepositoryLazy.value.buildState(
            filterKey,
            result,
            ::handleTransactionClick,
            ::loadNextPageForTransactionList,
        )
        listState.transactionListState?.transactionItems?.forEach { (key, value) ->
            val list = groupedTransactions[key]
            if (list != null) {
                list.addAll(value)
            } else {
                groupedTransactions[key] = value.toMutableList()
            }
        }
        // The copy holds the same map instance, so later appends also mutate the map inside this
        // state.
        val content = listState.transactionListState?.copy(transactionItems = groupedTransactions)
        val transactionList = ListState(listState.noTransactionState, content)
        uiState.update {
            createPageUiState(createUiState(ListComponentState.Loaded(transactionList, false)))
        }
    }

    /**
     * The filter callback ignores a state that is equal to the current one, or where both states
     * select all accounts. Any other change triggers a full reload. Both month callbacks behave
     * identically and reload only transactions.
     */
    fun initFilterComponentStateCache() {
        filterComponentStateCache = SpendAnalysisBuilder(
            filterKey,
            selectedKey,
            defaultKey,
            SpendAnalysisEntity(listOf(), listOf()),
            { r ->
                if (accountsFilter == r || (
                        accountsFilter.isSelectedAllAccounts &&
                            r.isSelectedAllAccounts
                        )
                ) {
                } else {
                    updateAccounts(true, r)
                }
            },
            { q ->
                selectedMonth = q
                // selectedMonth is set first because both the request and the analytics label read
                // it.
                loadTransactionForAMonth()
                trackMonthChanged()
            },
            { q ->
                selectedMonth = q
                loadTransactionForAMonth()
                trackMonthChanged()
            },
        )
    }

    /**
     * Shows Loading, then sets selectedId from the accounts response message, using a fixed
     * fallback when the result has no data or no message.
     */
    private fun loadAllData() {
        resetUiState()
        viewModelScope.launch {
            loadTransactionsUseCase.repository.getAccountDetails(accountsFilter.selectedAccountKeys())
                .dataOrNull<AccountStatusResponseEntity>()
                ?.let(::filterAccountsMessage)
                ?.apply {
                    selectedId = this
                } ?: run {
                selectedId = StringDecryptor.decrypt(4984)
            }
            // true is passed here, while loadSpendAnalysisFromPreviousPage passes false.
            val spendAnalysisFlow = spendAnalysisUseCase.getSpendAnalysis(accountsFilter.selectedAccountKeys(), true)
            val transactionListFlow =
                transactionPageUseCase.getTransactionsByCategory(
                    InsightTransactionInputEntity(
                        accountsFilter.selectedAccountKeys(),
                        selectedMonth,
                        selectedKey,
                    ),
                    null,
                )
            // combine waits for both flows to emit and re-emits when either changes. A spend
            // success updates the cache before the transaction result passes through, so
            // createUiState finds the month. A spend error overrides the transaction result, and
            // any other spend state maps to Loading.
            spendAnalysisFlow.combine(transactionListFlow) { r, t ->
                when (r) {
                    is ApiResult.SuccessResult<SpendAnalysisEntity> -> {
                        filterComponentStateCache.updateState(
                            r.data,
                            selectedMonth,
                            accountsFilter,
                        )
                        t
                    }

                    is ApiResult.ErrorResult -> {
                        ApiResult.ErrorResult(r.exception)
                    }

                    else -> {
                        ApiResult.LoadingResult
                    }
                }
            }.collect { result ->
                when (result) {
                    is ApiResult.SuccessResult -> {
                        // This success means both calls succeeded. A transaction error that passes
                        // through a spend success reaches the error branch, which retries the
                        // whole load.
                        updateTransactionList(result.data)
                    }

                    is ApiResult.LoadingResult -> {
                        resetUiState()
                    }

                    else -> {
                        uiState.update {
                            createPageUiState(TransactionListUiState.Error { loadAllData() })
                        }
                    }
                }
            }
        }
    }

    /**
     * Null becomes a fresh AccountsFilterState. With true, both sources are reloaded. With false,
     * only spend analysis is fetched, and it then loads the month's transactions.
     */
    fun updateAccounts(
        doLoadTransaction: Boolean,
        r: AccountsFilterState?,
    ) {
        accountsFilter = r ?: AccountsFilterState()
        SpendAnalysisStateManager.defaultFilterState = accountsFilter
        if (doLoadTransaction) {
            loadAllData()
        } else {
            resetUiState()
            loadSpendAnalysisFromPreviousPage()
        }
    }

    /**
     * Applies the filter the page was opened with and loads the page. The fragment, its only
     * caller, passes the smart removed-accounts filter off, so the state is applied as given.
     */
    fun applyAccountsFilter(isSmartRemovedAccountsFilterEnabled: Boolean, state: AccountsFilterState?) {
        updateAccounts(true, state)
    }

    /**
     * Requests the first page, with a null cursor, for selectedMonth. Loading and error keep the
     * header and change only the list part, and the error retries this method alone.
     */
    private fun loadTransactionForAMonth() {
        viewModelScope.launch {
            transactionPageUseCase.getTransactionsByCategory(
                InsightTransactionInputEntity(
                    accountsFilter.selectedAccountKeys(),
                    selectedMonth,
                    selectedKey,
                ),
                null,
            ).collect { result ->
                when (result) {
                    is ApiResult.LoadingResult -> {
                        uiState.update { createPageUiState(createUiState(contentUiState = ListComponentState.Loading)) }
                    }

                    is ApiResult.SuccessResult -> {
                        updateTransactionList(result.data)
                    }

                    else -> {
                        uiState.update {
                            createPageUiState(
                                createUiState(
                                    contentUiState = ListComponentState.Error(::loadTransactionForAMonth),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The cursor comes from the mapped list. Loading and failure only toggle the flag on the
     * existing list, so earlier items stay visible, and success appends.
     */
    private fun loadNextPageForTransactionList(firstKeyOfNextPage: String) {
        viewModelScope.launch {
            transactionPageUseCase.getTransactionsByCategory(
                InsightTransactionInputEntity(
                    accountsFilter.selectedAccountKeys(),
                    selectedMonth,
                    selectedKey,
                ),
                firstKeyOfNextPage,
            ).collect { result ->
                when (result) {
                    is ApiResult.LoadingResult -> {
                        updateLoadingState(true)
                    }

                    is ApiResult.SuccessResult -> {
                        appendNextPageToTransactionList(result.data)
                    }

                    else -> {
                        updateLoadingState(false)
                    }
                }
            }
        }
    }

    /**
     * After a success it updates the cache first, so that loadTransactionForAMonth's createUiState
     * finds selectedMonth.
     */
    private fun loadSpendAnalysisFromPreviousPage() {
        viewModelScope.launch {
            spendAnalysisUseCase.getSpendAnalysis(accountsFilter.selectedAccountKeys(), false)
                .collect { result ->
                    when (result) {
                        is ApiResult.SuccessResult<SpendAnalysisEntity> -> {
                            filterComponentStateCache.updateState(
                                result.data,
                                selectedMonth,
                                accountsFilter,
                            )
                            loadTransactionForAMonth()
                        }

                        is ApiResult.LoadingResult -> {
                            resetUiState()
                        }

                        else -> {
                            uiState.update {
                                createPageUiState(TransactionListUiState.Error { loadAllData() })
                            }
                        }
                    }
                }
        }
    }

    /**
     * Parses selectedMonth in the current locale, falling back to the current time on
     * ParseException. It then joins two formats of that time into one analytics value.
     */
    private fun trackMonthChanged() {
        val format = SimpleDateFormat(StringDecryptor.decrypt(26053), LocaleConfig.current.locale)
        val time: Long =
            try {
                format.parse(selectedMonth).time
            } catch (e: ParseException) {
                Date().time
            }
        // English formatting plus ROOT uppercasing keeps this part the same on every device
        // locale.
        val monthLabel = DateEntity(time, StringDecryptor.decrypt(26054)).formatDate(Locale.ENGLISH)
            .uppercase(Locale.ROOT)
        val dateLabel = DateEntity(time, StringDecryptor.decrypt(26057)).formatDate()
        val selectedDateRange = monthLabel + StringDecryptor.decrypt(26058) + dateLabel
        analytics.apply {
            setDataValue(
                StringDecryptor.decrypt(26059),
                selectedDateRange,
            )
            sendPage(OperationAnalyticsID.TransactionListChangeMonth.value)
        }
    }

    /**
     * Acts only while the page and the list are Loaded; otherwise (a reload has replaced them) the
     * state is left as it is. It only replaces the loading flag and keeps the existing transaction
     * list.
     */
    private fun updateLoadingState(isLoading: Boolean) =
        uiState.update {
            val content = (it.contentUiState as? TransactionListUiState.Loaded)?.data ?: return@update it
            val listState = content.listComponentState as? ListComponentState.Loaded ?: return@update it
            createPageUiState(
                TransactionListUiState.Loaded(
                    content.copy(
                        listComponentState = ListComponentState.Loaded(listState.listState, isLoading),
                    ),
                ),
            )
        }
}
