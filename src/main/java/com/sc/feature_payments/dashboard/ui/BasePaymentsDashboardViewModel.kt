/*
 * Loads payees from the injected repository and publishes Loading, Error, Empty or filtered
 * results. The list goes to a StateFlow and the UI state goes to LiveData. Subclasses decide how
 * tab filtering and search narrow the loaded payees.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.response.ApiResult
import com.sc.core_utils.FeatureProvider
import com.sc.feature_payments.dashboard.ui.my_payee.PayeesState
import com.sc.feature_payments.domain.entities.PayeeEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import payee2.PayeeRepositoryHolder

abstract class BasePaymentsDashboardViewModel : ViewModel(), KoinComponent {
    // region properties
    private val mutableListState = MutableStateFlow<PayeesState>(PayeesState.Loading)
    /**
     * Set from viewModelScope.launch, which runs on the main dispatcher, so the direct value
     * assignment stays on the main thread.
     */
    private val mutableUiState = MutableLiveData<PayeesState>()
    /**
     * Holds the last query so that a reload can reapply it.
     */
    protected val searchQuery = MutableStateFlow("")
    /**
     * Assigned only after a successful fetch, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var payees: List<PayeeEntity>
    // endregion properties

    // region delegated properties
    private val payeeRepositoryHolder: PayeeRepositoryHolder by inject()
    private val featureProvider: FeatureProvider by inject()
    // endregion delegated properties

    // region instance methods
    fun loadPayees(isRefresh: Boolean) {
        viewModelScope.launch {
            mutableListState.value = PayeesState.Loading
            mutableUiState.value = PayeesState.Loading
            // isRefresh goes straight to the repository, and this coroutine suspends here until
            // the call returns.
            val result = payeeRepositoryHolder.repository.getPayees(isRefresh)
            if (result is ApiResult.Success) {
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

    /**
     * Called only after payees holds a non-empty list.
     */
    protected abstract fun applyTabFilter()

    protected abstract fun searchPayees(query: String)
    // endregion instance methods
}
