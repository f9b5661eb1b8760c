/*
 * Loads the accounts and groups them by category, then publishes a loading, loaded or error state
 * through uiState. getAccountsForFilter first checks the cache in accountsByGroup. If it is empty,
 * it collects the use case flow and turns each success into Account items whose selection comes
 * from filterState. The cache and stateFlow are only changed inside viewModelScope coroutines, so
 * a call from the UI only starts the work.
 */
package com.sc.feature_insights.ui.component.accountFilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.insights.filter.BiFunctionAdapter
import app.insights.filter.ByLengthComparator
import app.insights.filter.CategoryKey
import app.i18n.Translations
import app.network.response.ApiResult
import com.sc.analytics.StandardAnalytics
import com.sc.feature_insights.domain.use_cases.GetAccountsUseCase
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.function.BiFunction

class AccountsFilterViewModel:ViewModel(),KoinComponent {
    private val accountsUseCase: GetAccountsUseCase by inject()
    val analytics = StandardAnalytics.getInstance()
    /**
     * Holds the last successful grouping; while it is non-empty, later calls reuse it instead of
     * loading again.
     */
    val accountsByGroup = mutableMapOf<CategoryKey, List<Account>>()
    /**
     * The state of the filter result
     */
    private val stateFlow: MutableStateFlow<AccountsFilterResult> = MutableStateFlow(AccountsFilterResult.LoadingAccountsState)
    /**
     * The filter's state value
     */
    internal var filterState: AccountsFilterState = AccountsFilterState()


    /**
     * Starts eagerly with the current value, so collectors see the loading state before any load
     * has run.
     */
    val uiState: StateFlow<AccountsFilterResult> = stateFlow.map {
        val event = it
        event
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        stateFlow.value)


     /**
      * If the last success returned no accounts, the cache stays empty and the next call loads
      * again.
      */
     fun getAccountsForFilter(){

        viewModelScope.launch {
            if (accountsByGroup.isNotEmpty()){
                // toMap hands out a copy, so a later clear and putAll cannot change a state that
                // was already emitted.
                stateFlow.value = AccountsFilterResult.LoadedAccountsState(accountsByGroup.toMap())

                return@launch
            }
            // Each emission replaces the state, so a later loading or error result hides a loaded
            // one; an error keeps the old cache for the next call.
            accountsUseCase().collect { result ->
                when (result) {
                    is ApiResult.LoadingResult -> {
                        stateFlow.value = AccountsFilterResult.LoadingAccountsState
                    }

                    is ApiResult.SuccessResult -> {
                        // Clearing first drops groups that are missing from the new result.
                        accountsByGroup.clear()
                        // Keys pair a translated label with the account type: one type gets one
                        // label and every other type gets another. Groups are ordered by the
                        // reversed ByLengthComparator.
                        accountsByGroup.putAll(
                            result.data.map {
                            // With all accounts selected, every account starts selected; otherwise
                            // only matching keys do, e.g. if only key A was selected, only A
                            // starts selected.
                            Account(
                                accountKey = it.accountKey,
                                showText = it.accountLabel,
                                type = it.type,
                                isSelected = if (filterState.isSelectedAllAccounts) true
                                else filterState.selectedAccounts.any { select ->
                                    select.accountKey == it.accountKey
                                },
                                status = it.status
                            )
                        }.groupBy { key ->
                            CategoryKey(
                                if (key.type == StringLookup.lookup(44161)) Translations.translateInScope(
                                        StringLookup.lookup(44162))
                                else Translations.translateInScope(StringLookup.lookup(44163)),
                                key.type)
                        }.toSortedMap(ByLengthComparator().reversed()))

                        stateFlow.value = AccountsFilterResult.LoadedAccountsState(accountsByGroup.toMap())
                    }

                    else -> {
                        // Any result that is neither loading nor success gives the error state.
                        stateFlow.value = AccountsFilterResult.ErrorAccountsState
                    }
                }
            }

        }
    }

    /**
     * Clears the filter: every cached account is selected again, as is the filter state.
     */
    fun clearFilter() {
        filterState = AccountsFilterState()
        @Suppress("UNCHECKED_CAST")
        accountsByGroup.replaceAll(BiFunctionAdapter(ClearFilterFunction) as BiFunction<CategoryKey, List<Account>, List<Account>>)
    }
}
