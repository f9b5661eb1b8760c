/*
 * Loads and filters the list a user picks from while adding a bill payee: merchant types,
 * merchants of the chosen type, or bill types of the chosen merchant. refreshContent is the single
 * entry point. It cancels any pending load, then either stores a new keyword and refilters,
 * refilters with the current keyword, or starts a fresh load. Screen state moves from Idle to
 * Loading to Success or Error. Filtering only acts on a Success state, so items must have loaded
 * before a search changes anything.
 */
package com.sc.feature_payments.add_payee.bill

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payee5.SelectionItemList
import com.sc.feature_payments.add_payee.bill.domain.DalnoToUseCase
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import com.sc.feature_payments.ui.common.BaseScreenState
import crypto.StringLookup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddBillerSelectionViewModel : ViewModel(), KoinComponent {
    val navigationActions: Lazy<PaymentsInnerNavigationActions> = inject()
    private val dalnoToUseCase: DalnoToUseCase by inject()
    private val mutableScreenState =
        MutableStateFlow<BaseScreenState<SelectionItemList>>(BaseScreenState.Idle())
    val screenState = mutableScreenState.asStateFlow()

    private val mutableKeyword = MutableStateFlow(StringLookup.get(44498))
    val keyword = mutableKeyword.asStateFlow()

    /**
     * Holds the running load so that a later refresh can cancel it; it is set to null whenever the
     * refresh only filters.
     */
    private var job: Job? = null

    fun refreshContent(selectionType: SelectionType, search: Boolean, keyword: String? = null) {
        // The type is stored before branching because loadItems reads it inside the coroutine;
        // until the first call, the lateinit property throws on read.
        this.selectionType = selectionType

        job?.cancel()
        when {
            keyword != null -> updateKeyword(keyword)
                .also { job = null }

            search -> filterItems()
                .also { job = null }

            else -> job = loadItems()
        }
    }

    lateinit var selectionType: SelectionType

    fun loadItems(): Job = viewModelScope.launch {
        mutableScreenState.value = BaseScreenState.Loading()
        // Any exception from the repository or the use case ends here as an Error state instead of
        // escaping the coroutine.
        runCatching {
            when (selectionType) {
                SelectionType.MERCHANT_TYPE -> dalnoToUseCase.repository.fetchMerchantTypes()
                SelectionType.MERCHANT -> {
                    val merchantType = dalnoToUseCase.merchantType
                    dalnoToUseCase.repository.findMerchantsByType(merchantType!!)
                }

                // Bill types come from the merchant already held by the use case, with no
                // repository call.
                SelectionType.BILL_TYPE -> {
                    val merchant = dalnoToUseCase.merchant
                    merchant.billTypes
                }
            }
        }.onSuccess {
            // A fresh load puts the whole list into both fields, so no keyword filtering is
            // applied until a search or keyword refresh follows.
            mutableScreenState.value = BaseScreenState.Success(
                SelectionItemList(
                    full = it,
                    filtered = it
                )
            )
        }.onFailure {
            if (it is CancellationException) throw it
            mutableScreenState.value = BaseScreenState.Error(0)
        }
    }

    fun updateKeyword(keyword: String) {
        viewModelScope.launch {
            mutableKeyword.value = keyword
        }
        filterItems()
    }

    fun filterItems() {
        viewModelScope.launch {
            // In Idle, Loading or Error state the request is ignored, and the stored keyword takes
            // effect only on the next search.
            if (screenState.value is BaseScreenState.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val currentState = screenState.value as BaseScreenState.Success<SelectionItemList>
                mutableScreenState.value = BaseScreenState.Loading()
                // Trimming plus the case-insensitive contains means a keyword of "  gas " matches
                // an item shown as "Gas Co".
                val keyword = keyword.value.trim()
                val data = currentState.data
                val filtered = data.full.filter {
                    if (keyword.isBlank()) {
                        true
                    } else {
                        it.displayText.contains(keyword, true)
                    }
                }

                // Every filter is applied to the untouched full list, so widening the keyword
                // brings back items that a narrower one dropped.
                mutableScreenState.value = BaseScreenState.Success(
                    SelectionItemList(
                        full = data.full,
                        filtered = filtered
                    )
                )
            }
        }
    }
}
