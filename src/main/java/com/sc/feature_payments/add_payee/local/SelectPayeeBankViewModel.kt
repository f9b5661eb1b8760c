/*
 * Holds the bank list for the payee bank picker and filters it by a search keyword. loadBanks
 * fetches banks through the injected PayeeSyncUseCase's repository and publishes a BankList whose
 * full and filtered lists start equal. filterBanks then rebuilds filtered from full. updateKeyword
 * only stores text, so callers must call filterBanks afterwards, and only once loadBanks has
 * succeeded.
 */
package com.sc.feature_payments.add_payee.local

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payments.nav.BankList
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import com.sc.feature_payments.ui.common.BaseScreenState
import crypto.StringLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.payee6.PayeeSyncUseCase

class SelectPayeeBankViewModel : ViewModel(),KoinComponent {
    val navigationActions: Lazy<PaymentsInnerNavigationActions> = inject()
    private var job : Job ?=null
    private val screenState = MutableStateFlow<BaseScreenState<BankList>>(BaseScreenState.Idle())
    val state=screenState.asStateFlow()
    val keyword= MutableStateFlow(StringLookup.lookup(6380))
    val keywordState=keyword.asStateFlow()

    private val bankRepository: PayeeSyncUseCase by inject()

    fun filterBanks(){
        viewModelScope.launch {
            // Does nothing unless the current state is Success, so calls made before a successful
            // load or after an error are ignored.
            state.value.let{
                if(it is BaseScreenState.Success){
                    screenState.value= BaseScreenState.Loading()
                    // Surrounding whitespace is dropped before matching. Filtering always starts
                    // from the full list, never the previous filtered one, so shortening the
                    // keyword brings banks back. A bank with a null code can match only by name.
                    val keyword=keywordState.value.trim()
                    // A blank keyword keeps every bank; otherwise match on name or code
                    screenState.value= BaseScreenState.Success(BankList(
                        it.data.full,
                        filtered = it.data.full.filter{bank->
                            keyword.isBlank() || bank.name.contains(keyword,ignoreCase = true) ||
                                    (bank.code?.contains(keyword,ignoreCase = true)?:false)
                        }
                    ))
                }
            }
        }
    }

    fun loadBanks(){
        viewModelScope.launch {
            screenState.value= BaseScreenState.Loading()
            // runCatching turns any exception from getBanks into a failed result, so exactly one
            // of the two branches below runs.
            val banksResult=runCatching{
                bankRepository.repo.getBankList()
            }
            if(banksResult.isSuccess){
                val banks=banksResult.getOrThrow()
                screenState.value= BaseScreenState.Success(BankList(
                    full=banks,
                    filtered = banks
                ))
            }
            if(banksResult.exceptionOrNull()!=null){
                screenState.value= BaseScreenState.Error(0)
            }
        }
    }

    fun updateKeyword(keyword:String){
        viewModelScope.launch {
            this@SelectPayeeBankViewModel.keyword.value=keyword
        }
    }

}
