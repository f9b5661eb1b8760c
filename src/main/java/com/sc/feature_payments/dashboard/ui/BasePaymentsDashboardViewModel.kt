/*
 * Holds the payee list state of the payments dashboard. loadPayees fetches payees from the
 * Koin-injected repository and stores them in payees; applyTabFilter publishes the subset for
 * selectedTab, sorted by display name, to uiState. searchPayees filters the same stored list and
 * publishes to searchResults, so both views rely on an earlier load and see an empty list before
 * one.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import com.sc.core_logger.Logger
import com.sc.core_utils.FeatureProvider
import com.sc.feature_payments.dashboard.ui.my_payee.PayeesState
import com.sc.feature_payments.dashboard.ui.my_payee.PaymentsMyPayeeFilterTab
import com.sc.feature_payments.domain.entities.PayeeEntity
import strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.payee.getDisplayName
import payee2.PayeeRepositoryHolder
import kotlin.text.Regex

@StabilityInferred(parameters = 0)
open class BasePaymentsDashboardViewModel : ViewModel(), KoinComponent {
    private val mutableListState = MutableStateFlow<PayeesState>(PayeesState.Loading)

    /**
     * matches needs the whole query to fit the pattern; a query that fails yields Invalid and
     * leaves searchQuery unchanged.
     */
    private val queryValidator = Regex(StringLookup.get(43929))

     /**
      * Holds the last list assigned, by loadPayees or by any caller, since it is a public var; tab
      * filtering and search both read it.
      */
     var payees: List<PayeeEntity> = emptyList()

    val listState : LazyListState = LazyListState()

    private val searchQuery = MutableStateFlow(StringLookup.get(43930))
    /**
     * These aliases are the same MutableStateFlow objects, so holders of them can also write
     * values.
     */
    val searchQueryFlow = searchQuery
    val searchResults = MutableStateFlow<PayeesState>(PayeesState.Empty)
    val resultsFlow = searchResults
    var selectedTab = MutableStateFlow(PaymentsMyPayeeFilterTab.ALL)
    val tabFilter = selectedTab
    val loadingState =  MutableStateFlow(false)
    val loadingFlow = loadingState

    val mutableUiState = MutableLiveData<PayeesState>(PayeesState.Idle)
    val uiState: LiveData<PayeesState> = mutableUiState

    private val payeeRepositoryHolder: PayeeRepositoryHolder by inject()
    private val featureProvider: FeatureProvider by inject()
    private val events = MutableLiveData<Event>(Event.Initial)
    private val connectivityState by inject<FeatureProvider>(named(StringLookup.get(43931)))

    /** The payments service is blocked: the dashboard shows its notice in place of the actions. */
    fun isServiceNotAvailable(): Boolean = connectivityState.isBlocked()

    /**
     * ALL maps to DEFAULT, which skips filtering; every other tab keeps payees whose tags contain
     * the matching PayeeTag. Example: with payees tagged [RECENT] and [FAVORITE, LOCAL] and tab
     * LOCAL, only the second is kept.
     */
    fun applyTabFilter() {
        val tabFilter = when(selectedTab.value){
            PaymentsMyPayeeFilterTab.ALL -> PayeeEntity.PayeeTag.DEFAULT
            PaymentsMyPayeeFilterTab.RECENT -> PayeeEntity.PayeeTag.RECENT
            PaymentsMyPayeeFilterTab.FAVORITE -> PayeeEntity.PayeeTag.FAVORITE
            PaymentsMyPayeeFilterTab.LOCAL -> PayeeEntity.PayeeTag.LOCAL
            PaymentsMyPayeeFilterTab.PAYNOW -> PayeeEntity.PayeeTag.PAYNOW
            PaymentsMyPayeeFilterTab.INTERNATIONAL -> PayeeEntity.PayeeTag.INTERNATIONAL
            PaymentsMyPayeeFilterTab.BILLERS -> PayeeEntity.PayeeTag.BILLERS
            PaymentsMyPayeeFilterTab.CARDS -> PayeeEntity.PayeeTag.CARDS
        }
        val filteredPayees = if(tabFilter == PayeeEntity.PayeeTag.DEFAULT){
            payees
        }else {
            payees.filter { it.tags.contains(tabFilter) }
        }
        // No matches publish Empty, so Loaded never carries an empty list.
        if(filteredPayees.isEmpty()) {
            mutableUiState.value = PayeesState.Empty
        }else{
            // The sort ignores case, so "bob" and "Alice" come out as Alice, bob.
            val finalPayees = filteredPayees.sortedWith { first, second ->
                first.getDisplayName().compareTo(second.getDisplayName(), ignoreCase = true)
            }

            mutableUiState.value = PayeesState.Loaded(finalPayees)
        }
    }

  

    fun loadPayees() {
        // When blocked, it returns before logging or launching, so uiState keeps its previous
        // value.
        if(connectivityState.isBlocked())return
        Logger.debug(StringLookup.get(43934))
        // A refreshing fetch, as loadPayees(isRefresh) runs it on the main thread, where uiState
        // may be set.
        loadPayees(true)
    }

    fun loadPayees(isRefresh: Boolean) {
        viewModelScope.launch {
            mutableListState.value = PayeesState.Loading
            mutableUiState.value = PayeesState.Loading
            // isRefresh goes straight to the repository, and this coroutine suspends here until
            // the call returns.
            val result = payeeRepositoryHolder.payeeRepository.fetchPayees(isRefresh)
            if (result is ApiResult.SuccessResult) {
                payees = result.data
                // A successful fetch that returns no payees is published as Error on both streams.
                if (payees.isEmpty()) {
                    mutableListState.value = PayeesState.Error
                    mutableUiState.value = PayeesState.Error
                } else {
                    applyTabFilter()
                    // The filter runs before the search, so the current query narrows the
                    // tab-filtered list.
                    searchPayees(searchQuery.value)
                }
            } else {
                // Only the UI state changes here, so the list StateFlow keeps the Loading value
                // set at the start.
                mutableUiState.value = PayeesState.Empty
            }
        }
    }

  

    fun searchPayees(query: String) {
        // Unlike the tab filter, search ignores selectedTab and keeps the stored order instead of
        // sorting by name.
        if(queryValidator.matches(query)) {
            val filteredPayees = payees.filter {
                it.getDisplayName().contains(query, ignoreCase = true)
            }
            if (filteredPayees.isEmpty()) {
                searchResults.value = PayeesState.Empty
            } else {
                searchResults.value = PayeesState.Loaded(filteredPayees)
            }
            searchQuery.value = query
        }else {
            searchResults.value = PayeesState.Invalid
        }
    }

    /**
     * Initial is the only Event subtype shown, and it is the starting value of events.
     */
    abstract class Event {
        object Initial : Event()
    }
}
