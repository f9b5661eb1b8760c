/*
 * Builds the paged timeline for one product type. setProductType stores the type, clears the
 * per-type caches and starts one job. That job loads insights, then combines the repository
 * timeline fetch, the customer offers and an offers-capturing step. On every combined emission, and
 * on every change of the search text, it rebuilds the paging flow through queryTransactions and
 * publishes it into transactionsState. With a non-empty query the list is trimmed to the product's
 * matching entries. Otherwise those entries are framed by the high-priority insight as header and
 * the latest offers as footer.
 */
package com.sc.feature_portfolio.timeline_transaction

import app.ui.callbacks.ConfirmationListener
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.StatementPreferenceListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map
import app.network.response.dataOrNull
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.HomeTxnsProperties
import com.sc.core_model.entities.InsightsStatusEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.HighPriorityInsightEntity
import com.sc.core_model.entities.timeline.model.HighPriorityInsightModel
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.feature_portfolio.moneyThor.PortfolioMoneyThorEventsHandler
import com.sc.feature_timeline.ui.model.DismissToastState
import eqwhbtf.an_2
import app.events2.BooleanEventProvider
import app.events2.ScreenKeys.homeScreenKey as homeEventsQualifier
import mapping.TimelineMapperContract
import app.overview.InsightsStatusHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import app.briririx.HomeTimelineHolder
import app.briririx.CardsRepositoryHolder
import app.briririx.SpendAnalysisHolder
import app.timeline.TimelineStabilityMarker
import app.timeline.TimelineViewModel
import app.i18n.Translator
import app.ui.state.ScreenState
import app.localization.StringProvider
import timeline.TimelineLookup
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import kotlin.jvm.internal.Ref

/**
 * BooleanEventProvider is delegated to the instance that the global Koin context resolves under
 * homeEventsQualifier, so that context must already be started when this class is constructed.
 */
class TimelineTransactionViewModel(private val transactionRepository: HomeTimelineHolder,
                                   internal val customerOffersUseCase: CustomerOffersUseCase,
                                   private val insightMapper: TimelineMapperContract,
                                   private val resourceProvider: Translator,
                                   private val homeTxnsConfig: FeatureConfig<HomeTxnsProperties>,
                                   spendAnalysisHolder: SpendAnalysisHolder,
                                   private val userPreferences: TimelineViewModel,
                                   private val sessionPreferences: TimelineStabilityMarker,private val insightsStatusRepository: InsightsStatusHolder, private val highPriorityRepository: CardsRepositoryHolder,
                                   private val insightEligibility: CardsRepositoryHolder,
                                   private val cacheManager: TimelineLookup,
                                   private val eventLogger: PaymentActions,
                                   private val configRepository: ConfirmationListener,
                                   private val remoteConfig: StatementPreferenceListener,
                                   private val stringProvider: StringProvider
) :
    ViewModel(), KoinComponent,
    BooleanEventProvider by GlobalContext.get().get<BooleanEventProvider>(homeEventsQualifier) {

    /**
     * FetchTransactionsFromNetworkOffers writes this before each rebuild, and
     * transformTransactionsWithInsights reads it for the footer; it is null when the offers result
     * holds no data, and then no footer is added.
     */
    internal var offers: OffersEntity? = null

    private val ioDispatcher: CoroutineDispatcher by inject()

    private var queryJob: Job? = null
    private var pendingReset : Boolean = false

    private val dismissToastEvent = MutableLiveData<DismissToastState>()

    /**
     * Keyed by entry id: the first entry seen for an id is kept and returned on later pages, so a
     * later entry with the same id is replaced by the cached one; cleared whenever the product
     * type changes.
     */
    private val cachedTransactions = HashMap<String, TransactionAndInsightEntity>()
    /**
     * Ids recorded as entries pass through either transform; in the insights path they are
     * recorded before the product filter, so ids of other products are included too.
     */
    private val seenTransactionIds = mutableSetOf<String>()
    private var fetchJob: Job? = null
    private var productType: ProductType? = null

    private var insightAvailable = false
    private val transactionsState =
        MutableStateFlow<PagingData<Any>>(PagingData.empty())
    private var insightsState = MutableStateFlow<ScreenState>(ScreenState.EmptyState)
    /**
     * This value seeds searchQueryState, whose latest value is passed to queryTransactions on each
     * rebuild; the text callbacks below write searchQueryState, not this field.
     */
    private var currentQuery = an_2.a(47043)
    private val searchQueryState = MutableStateFlow(currentQuery)
    private val moneyThorEventsHandler =
        PortfolioMoneyThorEventsHandler(viewModelScope, spendAnalysisHolder)
    private val loadingState = MutableStateFlow(false)

    /**
     * Empties the lookup cache so each new view model starts without earlier entries.
     */
    init {
        cacheManager.timelineLocalStore.transactions.clear()
    }

    /**
     * As a side effect it stores the eligibility flag in insightAvailable before fetching; it
     * returns null when the result carries no data.
     */
    internal suspend fun getHighPriorityInsight(): HighPriorityInsightEntity? = run {
        insightAvailable = insightEligibility.repository.hasSeenDismissHighPriorityInsightDialog()
        highPriorityRepository.repository.getHighPriorityInsight().dataOrNull()
    }

    internal suspend fun getInsightsStatus(): InsightsStatusEntity? =
        insightsStatusRepository.insightsStatusRepository.getInsightsStatus().dataOrNull()

    val onTextChange: (String) -> Unit = { text ->
        searchQueryState.value = text
    }

    val onCloseIconClick: () -> Unit = {
        searchQueryState.value = an_2.a(34830)
    }

    /**
     * Picks one of three outputs: with productType null it returns an empty page; with query
     * "card" it returns only that product's entries whose description contains "card", ignoring
     * case, with no header or footer; with an empty query every description matches, because
     * contains("") is true, and the insights path applies.
     */
    private suspend fun queryTransactions(query: String): Flow<PagingData<Any>> {
        val pagingScope = CoroutineScope(currentCoroutineContext())
        val transactions = transactionRepository.homeTimelineRepository.getTimelineFromDB()
            .map { pagingData ->
                pagingData.map { entry -> cachedTransactions.getOrPut(entry.transactionEntity.id) { entry } }
                    .filter { entry -> entry.transactionEntity.transactionDescription.orEmpty().contains(query, ignoreCase = true) }
            }
        // The check can follow the flow definition because the flow is cold, so nothing has been
        // fetched yet.
        if (productType == null) {
            return flowOf(PagingData.empty<Any>()).cachedIn(pagingScope)
        }
        if (query.isNotEmpty()) {
            return transformFilteredTransactions(
                transactions.filterIsInstance<PagingData<TransactionAndInsightEntity>>(),
                productType!!
            ).cachedIn(pagingScope)
        }

        var insightsStatus: InsightsStatusEntity? = null
        var highPriorityInsight: HighPriorityInsightEntity? = null
        val loadInsights: suspend () -> Unit = {
            insightsStatus = getInsightsStatus()
            highPriorityInsight = getHighPriorityInsight()
        }
        // This runs the fetch before the flow is returned, so each rebuild with an empty query
        // waits for both insight calls.
        loadInsights()

        val type = productType!!
        // Without an insight the model is null and no header is inserted.
        val insightModel = highPriorityInsight?.let { insightMapper.toHighPriorityInsightModel(it) }
        return transformTransactionsWithInsights(transactions, type, insightModel).cachedIn(pagingScope)
    }

    /**
     * The product filter runs before ids are recorded, so only this product's entries reach
     * seenTransactionIds.
     */
    private fun transformFilteredTransactions(
        transactions: Flow<PagingData<TransactionAndInsightEntity>>,
        productType: ProductType
    ): Flow<PagingData<Any>> = transactions.map { pagingData ->
        pagingData.filter { entry -> entry.transactionEntity.productType == productType }
            .map<TransactionAndInsightEntity, Any> { entry -> entry.also { seenTransactionIds += it.transactionEntity.id } }
    }

    // Transactions of the product, headed by the high priority insight and followed by the offers.
    private fun transformTransactionsWithInsights(
        transactions: Flow<PagingData<TransactionAndInsightEntity>>,
        productType: ProductType,
        highPriorityInsight: HighPriorityInsightModel?
    ): Flow<PagingData<Any>> = transactions
        .map { pagingData -> pagingData.map { entry -> entry.also { seenTransactionIds += it.transactionEntity.id } } }
        .map { pagingData ->
            pagingData.filter { entry -> entry.transactionEntity.productType == productType }.map<TransactionAndInsightEntity, Any> { it }
        }
        .map { pagingData ->
            highPriorityInsight?.let { pagingData.insertHeaderItem(item = it) } ?: pagingData
        }
        .map { pagingData ->
            offers?.let { pagingData.insertFooterItem(item = it) } ?: pagingData
        }

    /**
     * The caches are cleared before the new job starts, so entries cached for the previous type
     * cannot be reused; cancelling the old job leaves one collector writing transactionsState.
     */
    fun setProductType(type: ProductType) {
        productType = type
        cachedTransactions.clear()
        seenTransactionIds.clear()
        fetchJob?.takeIf { it.isActive }?.cancel()
        fetchJob = viewModelScope.launch {
            val insightsStatus = Ref.ObjectRef<InsightsStatusEntity?>()
            val highPriorityInsight = Ref.ObjectRef<HighPriorityInsightEntity?>()
            // The insight results land in these refs, filled before combine starts.
            val loadInsights = FetchTransactionsFromNetworkInsights(insightsStatus, this@TimelineTransactionViewModel, highPriorityInsight)
            val onInsightsLoaded = FetchTransactionsFromNetworkEmpty()
            loadInsights()
            onInsightsLoaded()
            // combine emits only after both sources have produced a value; the combined result
            // itself is unused and only triggers a rebuild, after the offers step has updated
            // offers.
            combine(
                transactionRepository.homeTimelineRepository.getTimelineTransactionsList(type, observeEvents().value ?: false),
                flow { TransactionTimelineOffersCollector(this@TimelineTransactionViewModel).run(this) },
                FetchTransactionsFromNetworkOffers(this@TimelineTransactionViewModel)
            ).collectLatest {
                // collectLatest drops the previous inner collection when a new combined value
                // arrives, so only the newest paging flow feeds transactionsState.
                searchQueryState.collectLatest { query ->
                    queryTransactions(query).collectLatest { pagingData ->
                        transactionsState.value = pagingData
                    }
                }
            }
        }
    }

 /**
  * viewModelScope itself is cancelled when the view model is cleared, which also ends fetchJob.
  */
 override fun onCleared() {
        queryJob?.takeIf { it.isActive }?.cancel()
    }

  private companion object
}
