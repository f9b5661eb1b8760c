/*
 * Loads an account's transactions into a paging flow and a screen-state flow that the UI observes.
 * Cash and card products go through getTransactionsWithOffers: it fetches the timeline and pairs
 * it with an offers result. It then sorts transactions newest first, maps them, attaches any
 * matching offers and transforms them through the timeline use case. Loans take a separate path
 * with their own mapper, and footer items are dropped from the result. Every load first cancels
 * the shared transactions job, so only the latest request keeps writing pagingData and loadState.
 */
package com.sc.feature_portfolio.ui.account_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.filter
import app.network.response.ApiResult
import app.network.response.dataOrNull
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.getQuickActionLink
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.core_network.apollo.type.AccountType
import com.sc.core_network.exception.BadRequestException
import com.sc.core_utils.hasContent
import com.sc.feature_portfolio.moneyThor.PortfolioMoneyThorEventsHandler
import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions
import com.sc.feature_portfolio.transactions.ui.TransactionBillFilterUiStates
import com.sc.feature_timeline.ui.transactions.LoanTransactionMapFlow
import com.sc.feature_timeline.ui.transactions.TimelineTransactionsViewModel
import kotlinx.coroutines.flow.Flow
import routing.NavigationRouter
import eqwhbtf.an_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messaging.MoneyThorEventHandler
import app.ui.callbacks.ConfirmationListener
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.StatementPreferenceListener
import app.briririx.PortfolioTimelineHolder
import app.briririx.SpendAnalysisHolder
import app.ui.state.ScreenState
import app.feed.items.FooterItem
import mapping.TimelineMapperContract
import timeline.TimelineEntry
import x00.TransactionKey
import navigation.TransactionDetailsNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The holder's timelineRepository serves both load paths, and spendAnalysisHolder is used only at
 * construction.
 */
class TransactionTabViewModel(
    val navigationActions: PortfolioInnerNavigationActions,
    val confirmationListener: ConfirmationListener,
    val statementPreferenceListener: StatementPreferenceListener,
    val repository : PortfolioTimelineHolder,
    spendAnalysisHolder: SpendAnalysisHolder,
    private val customerOffersUseCase: CustomerOffersUseCase,
    val linkOpener: NavigationRouter,
    val itemMapper: TimelineMapperContract,
    private val timelineItemsUseCase : TimelineTransactionsViewModel,
    private val paymentActions : PaymentActions,
    private val moneyThorEvents: MoneyThorEventHandler,
) : ViewModel(), KoinComponent {
    /** Opens a tapped row's details (TransactionItemClickHandler); resolved on first use. */
    val transactionDetailsNavigator: TransactionDetailsNavigator by inject()
    /**
     * Holds the data of the last offers result, which getTransactionItemsWithOffers uses to build
     * its offer map; when it is null, no item gets an offer.
     */
    private var offers: OffersEntity? = null
    /**
     * Starts as an empty page and is replaced as a whole on each successful load or by
     * clearTransactions.
     */
    val pagingData = MutableStateFlow(PagingData.from(emptyList<TimelineEntry>()))
    /**
     * Set to ContentState when a load starts, then to Retry, Error, Loading or Success as results
     * arrive; EmptyState appears only at first and after clearTransactions.
     */
    var loadState = MutableStateFlow<ScreenState>(ScreenState.EmptyState)
    /**
     * Keys of transactions whose offer counts as clicked, checked when offers are attached to
     * mapped items.
     */
    private val clickedOfferKeys = mutableSetOf<String>()
    /**
     * Receives the mapped items and reapplies its filter after each successful cash or card load.
     */
    var filterUiStates = TransactionBillFilterUiStates.EMPTY

    var offersState = MutableStateFlow(OffersEntity(an_2.a(21428), emptyList()))
    val productTypeState = MutableStateFlow(an_2.a(21428))

    // The product whose transactions were last asked for.
    private var loadedProduct: Product? = null

    /** What the insights entry asks of the tab: its transactions and their insights loaded again. */
    fun interface InsightsActions {
        fun refresh()
    }

    val insightsActions = InsightsActions { loadTransactions(loadedProduct) }

    /**
     * Shared by both load paths; each new load cancels it before launching.
     */
    private var transactionsJob: Job = SupervisorJob(viewModelScope.coroutineContext[Job])

    // A cancelled job is replaced so that the next load can run.
    private fun getTransactionsJob(): Job {
        if (transactionsJob.isCancelled) {
            transactionsJob = SupervisorJob(viewModelScope.coroutineContext[Job])
        }
        return transactionsJob
    }

    init {
        // Built only for its work in viewModelScope; the instance is not kept.
        PortfolioMoneyThorEventsHandler(viewModelScope, spendAnalysisHolder)
    }

    /**
     * Returns SuccessState only when the list is non-empty and the transform emits a page; an
     * empty list or no emission gives LoadingState. The productType must be a ProductType constant
     * name, or valueOf throws IllegalArgumentException.
     */
    private suspend fun getTransactionItemsWithOffers(transactions: List<TransactionAndInsightEntity>, productType: String): ScreenState {
        // Offers without a transaction map under a null key; for two offers with the same key,
        // associate keeps the last one.
        val offerMap = offers?.offers?.map { itemMapper.toOfferItem(it) }
            ?.associate { offer -> offer.transaction?.let { TransactionKey.toKeyString(it) } to offer }

        val screenItems = transactions.map { itemMapper.toTransactionItem(it) }

        // Items are changed in place before the transform, so the transformed page carries the
        // offers and click flags.
        screenItems.forEach { item ->
            offerMap?.get(TransactionKey.toKeyString(item.key))?.let {
                item.updateOffer(it)
                item.hasClickedOffer.set(TransactionKey.toKeyString(item.key) in clickedOfferKeys)
            }
        }

        return if (screenItems.isNotEmpty()) {
            (timelineItemsUseCase.buildTransactionFlow(
                flowOf(PagingData.from(screenItems)),
                ProductType.valueOf(productType)
            ) as Flow<PagingData<TimelineEntry>>).firstOrNull()?.let {
                // The transformed page goes to the UI, while the filter works on the untransformed
                // screenItems.
                pagingData.value = it
                filterUiStates.apply {
                    this.items = screenItems
                    applyFilter(pagedTransactions.value)
                }
                ScreenState.SuccessState
            } ?: ScreenState.LoadingState
        } else ScreenState.LoadingState
    }

    /**
     * getTimelineWithInsight runs once when this suspend function is called, and its single result is
     * wrapped in a one-element flow, so the combine below emits once.
     */
    private suspend fun getTransactions(
        accountNumber: String,
        productCategory: String,
        currencyCode: String?,
        productCode: String?,
        subProductCode: String?,
        productIndex: String?
    ) = flowOf(
        repository.portfolioRepository.getTimelineWithInsight(
            productCategory,
            accountNumber,
            currencyCode,
            productCode,
            subProductCode,
            productIndex
        )
    )

    /**
     * Feedback is sent only when both the entity and its feedback are non-null; it runs in
     * viewModelScope, so the caller does not wait for it.
     */
    internal fun sendCustomerOfferFeedback(entity: OfferEntity?, outcome: OutcomeType) {
        viewModelScope.launch {
            entity?.feedback?.let { feedback ->
                customerOffersUseCase.submitFeedback(
                    feedback, outcome
                )
            }
        }
    }

    fun getTransactionsWithOffers(
        accountNumber: String,
        productCategory: String,
        currencyCode: String?,
        productCode: String?,
        subProductCode: String?,
        productIndex: String?
    ) {
        // The cancel stops the previous collection. The launch below calls getTransactionsJob
        // again, finds the job cancelled and gets a fresh SupervisorJob, so the new load can run.
        getTransactionsJob().cancel()

        loadState.value = ScreenState.ContentState

        viewModelScope.launch(getTransactionsJob()) {
            val timelineFlow = getTransactions(
                accountNumber, productCategory, currencyCode, productCode, subProductCode, productIndex
            )
            // Offers are not requested; a successful result without data stands in for them.
            val offersFlow = flowOf<ApiResult<OffersEntity?>>(ApiResult.SuccessResult(null, null))

            combine(
                timelineFlow,
                offersFlow.filter { it is ApiResult.SuccessResult || it is ApiResult.ErrorResult }
            ) { timelineResult, offersResult ->
                when {

                    // The branches are checked in order, so timeline errors take precedence over
                    // offers errors. For either source, a BadRequestException whose code equals
                    // an_2.a(48398) gives ErrorState, and any other failure gives RetryState.
                    timelineResult is ApiResult.LoadingResult -> {
                        ScreenState.ContentState
                    }

                    timelineResult is ApiResult.ErrorResult -> {
                        val exception = (timelineResult.exception as? BadRequestException)
                        if (exception != null) {
                            when (exception.code) {
                                an_2.a(48398) -> ScreenState.ErrorState
                                else -> ScreenState.RetryState
                            }
                        } else {
                            ScreenState.RetryState
                        }
                    }

                    offersResult is ApiResult.ErrorResult -> {
                        val exception = (offersResult.exception as? BadRequestException)
                        if (exception != null) {
                            when (exception.code) {
                                an_2.a(48398) -> ScreenState.ErrorState
                                else -> ScreenState.RetryState
                            }
                        } else {
                            ScreenState.RetryState
                        }
                    }

                    // Any other non-success timeline result shows LoadingState.
                    timelineResult !is ApiResult.SuccessResult -> {
                        ScreenState.LoadingState
                    }

                    else -> {
                        offers = offersResult.dataOrNull()
                        // The comparator takes p1 before p0, so dates sort in descending order:
                        // dates 1, 3, 2 become 3, 2, 1. Null data or no transactions gives an
                        // empty list, shown as LoadingState.
                        val list =
                            timelineResult.data?.transactions?.sortedWith { p0, p1 -> compareValues(p1.transactionEntity.date.value.toLong(), p0.transactionEntity.date.value.toLong()) }
                                ?: emptyList()
                        if (list.isEmpty()) ScreenState.LoadingState
                        else {
                            getTransactionItemsWithOffers(list, productCategory)
                        }
                    }

                }
            }.collect {
                // Each combined state overwrites loadState; collection stops when the job is
                // cancelled by the next load.
                loadState.value = it
            }
        }
    }

    /**
     * Chooses the load path by product type; null or other types do nothing and leave the current
     * state.
     */
    fun loadTransactions(product: Product?) {
        loadedProduct = product
        when (product) {
            is CasaAccountEntity -> getTransactionsWithOffers(
                product.accountNumber,
                AccountType.CASA.rawValue,
                product.currencyCode,
                product.productCode,
                product.subProductCode,
                product.productIndex
            )

            is CreditCardEntity -> getTransactionsWithOffers(
                product.accountNumber,
                AccountType.CARD.rawValue,
                product.currencyCode,
                product.productCode,
                product.subProductCode,
                product.productIndex
            )
            is LoanEntity -> {
                // The loan mapper gets displayName, or productName when displayName is empty.
                var productName = product.displayName
                if (productName.isEmpty()) {
                    productName = product.productName
                }
                // Same cancel-then-replace pattern as getTransactionsWithOffers, so a loan load
                // also stops a running cash or card load.
                getTransactionsJob().cancel()
                loadState.value = ScreenState.ContentState
                viewModelScope.launch(getTransactionsJob()) {
                    val result = repository.portfolioRepository.getTimelineWithInsight(
                        AccountType.LOAN.rawValue,
                        product.accountNumber,
                        product.currencyCode,
                        product.productCode,
                        product.subProductCode,
                        product.productIndex)
                    // A loading result returns and leaves ContentState; only an error result
                    // switches to RetryState.
                    if (result !is ApiResult.SuccessResult) {
                        if (result is ApiResult.ErrorResult) {
                            loadState.value = ScreenState.RetryState
                        }
                        return@launch
                    }
                    val transactions = result.data?.transactions ?: emptyList()
                    if (transactions.isEmpty()) {
                        loadState.value = ScreenState.LoadingState
                        return@launch
                    }
                    // Loan items are not sorted, get no offers and do not update filterUiStates.
                    val items = transactions.map { itemMapper.toLoanTransactionItem(it, productName) }
                    LoanTransactionMapFlow(
                        flowOf(PagingData.from(items)),
                        timelineItemsUseCase,
                        ProductType.valueOf(AccountType.LOAN.rawValue)
                    ).firstOrNull()?.let {
                        // Footer items are removed from the page; if the transform emits nothing,
                        // loadState stays ContentState.
                        pagingData.value = it.filter { item -> item !is FooterItem }
                        loadState.value = ScreenState.SuccessState
                    }
                }
            }

            else -> {}
        }

    }

    /**
     * Feedback is sent on every click, even when the offer has no usable link.
     */
    fun onClickOfferBanner(entity: OfferEntity) {
        sendCustomerOfferFeedback(entity, OutcomeType.CLICKED)
        entity.primaryCta?.getQuickActionLink()?.let { link ->
            if (hasContent(link)) {
                // The link is opened only when it has content, and the call runs in
                // viewModelScope.
                viewModelScope.launch {
                    linkOpener.navigateThroughDeepLink(link)
                }
            }
        }
    }

    /**
     * Only the two flows return to their first values; offers and filterUiStates keep their
     * current contents.
     */
    fun clearTransactions() {
        loadState.update {
            ScreenState.EmptyState
        }
        pagingData.value = PagingData.from(emptyList())
    }
}
