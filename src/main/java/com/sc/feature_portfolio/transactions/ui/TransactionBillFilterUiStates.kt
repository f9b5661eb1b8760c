/*
 * Keeps the bill-filter state for a paged transaction list and turns incoming paged entries into a
 * filtered result held in a private flow. The state is whether filtering is on, which bill filter
 * is chosen, and a cached item list. applyFilter checks these in turn. When filtering is off it
 * passes the data through. For ALL it puts a BilledFilterTabItem at the head. For Billed or
 * UnBilled it rebuilds the paged data from the cached items inside a coroutine on scope.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import app.feed.items.BilledFilterTabItem
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductType
import com.sc.core_network.apollo.type.AccountType
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_portfolio.data.ui.TransactionBillFilterType
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.feature_timeline.ui.transactions.TimelineTransactionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import timeline.TimelineEntry

@NoCoverageGenerated
class TransactionBillFilterUiStates(
	val scope: CoroutineScope,
) {
	private val repository: TimelineTransactionsViewModel? = null
	var searchText: String? = null
	val selectedProduct = MutableLiveData<Product?>(null)
	val pagedTransactions: MutableStateFlow<PagingData<TimelineEntry>> = MutableStateFlow(
		PagingData.empty()
	)
	val filterType = MutableStateFlow(TransactionBillFilterType.ALL)
	val filterEnabled = MutableStateFlow(false)
	/**
	 * Set this before choosing Billed or UnBilled, because those branches read only this list and
	 * ignore the paged data passed to applyFilter.
	 */
	var items: List<TransactionItem> = emptyList()

	val filteredTransactions =
		MutableStateFlow(
			PagingData.empty<TimelineEntry>()
		)

	/**
	 * The pill filters the billed-filter tabs hand to reloadFilterList; nothing in the tree sets or reads them
	 * otherwise, so the set stays empty.
	 */
	val pillFilterStringSet = MutableStateFlow<Set<String>>(emptySet())

	/**
	 * Filters the list again after a tab changed filterType, as TransactionTabViewModel does after a load
	 * (applyFilter on pagedTransactions). The pill filters are taken and not used: nothing says what they change.
	 */
	fun reloadFilterList(pillFilters: Set<String>) {
		applyFilter(pagedTransactions.value)
	}

	fun applyFilter(value: PagingData<TimelineEntry>) {
		// With filtering off, the data is stored as is and gets no BilledFilterTabItem.
		if (!filterEnabled.value) {
			filteredTransactions.value = value

			return
		}

		val filtered = value

		if (filterType.value == TransactionBillFilterType.ALL) {
			filteredTransactions.value =
				filtered.insertHeaderItem(
					TerminalSeparatorType.FULLY_COMPLETE, BilledFilterTabItem()
				)
		} else {
			// Filter the cached items by bill status and rebuild the paged data from them
			scope.launch {
				items
					.filter {
						when (filterType.value) {
							// A statement date marks an item as billed. For example, if two of
							// three items have one, Billed keeps two and UnBilled keeps one.
							TransactionBillFilterType.Billed -> it.statementDateFormatStr != null
							TransactionBillFilterType.UnBilled -> it.statementDateFormatStr == null
							TransactionBillFilterType.ALL -> true
						}
					}
					.let { list ->
						when {
							// An empty result becomes empty paged data, which still gets the
							// BilledFilterTabItem below.
							list.isEmpty() -> PagingData.empty<TimelineEntry>()
							else -> repository?.buildTransactionFlow(
								flowOf(
									PagingData.from(list)
								), ProductType.valueOf(CARD_ACCOUNT_TYPE)
							)?.first() as PagingData<TimelineEntry>?
						}
					}
					?.apply {
						filteredTransactions.value =
							this.insertHeaderItem(
								TerminalSeparatorType.FULLY_COMPLETE, BilledFilterTabItem()
							)
					}
			}
		}
	}

	companion object {
		private val CARD_ACCOUNT_TYPE = AccountType.CARD.rawValue

		/**
		 * One shared instance with its own scope.
		 */
		val EMPTY = TransactionBillFilterUiStates(
			scope = CoroutineScope(Dispatchers.Main)
		)
	}
}
