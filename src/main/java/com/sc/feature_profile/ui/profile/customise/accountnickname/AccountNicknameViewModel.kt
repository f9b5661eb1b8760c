/*
 * Written from its callers (LoadAccountsCoroutine, NicknameUpdateCoroutine, the two fragments and
 * the nickname screen): the view model shared by the account-nickname screens. It takes nothing in
 * its constructor (the profile module builds it with no arguments) and gets the portfolio holder
 * and the profile source through its Koin injectors; it keeps the portfolio list, the selected
 * portfolio and the two load states the screens observe.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di4.KoinAware
import app.nickname.EditableNicknameItem
import app.usecase.PortfolioHolder
import app.usecase.ProfileSourceKappa
import com.sc.core_model.entities.PortfolioEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AccountNicknameViewModel : ViewModel(), KoinAware {

    val portfolioHolder: Lazy<PortfolioHolder> = lazy(PortfolioHolderInjector(this, null, null))
    val profileSource: Lazy<ProfileSourceKappa> = lazy(ProfileSourceInjector(this, null, null))

    val portfoliosState = MutableLiveData<PortfoliosState>()
    val nicknameUpdateState = MutableLiveData<NicknameUpdateState>()
    val portfolios = MutableStateFlow<List<PortfolioEntity>>(emptyList())
    val selectedPortfolio = MutableStateFlow<PortfolioEntity?>(null)

    // Without the progress bar the caller has already set the state (AccountNicknameFragment).
    fun loadAccounts(showProgressBar: Boolean) {
        if (showProgressBar) portfoliosState.value = PortfoliosState.Loading
        viewModelScope.launch { LoadAccountsCoroutine(viewModel = this@AccountNicknameViewModel, refresh = false)() }
    }

    fun nicknameUpdate(item: EditableNicknameItem) {
        viewModelScope.launch { NicknameUpdateCoroutine(item, this@AccountNicknameViewModel)() }
    }

    sealed interface PortfoliosState {
        object Loading : PortfoliosState
        object Success : PortfoliosState
        object Error : PortfoliosState
    }

    sealed interface NicknameUpdateState {
        object None : NicknameUpdateState
        object Loading : NicknameUpdateState
        object SaveNicknameSuccess : NicknameUpdateState
        object ValidationError : NicknameUpdateState
        object Error : NicknameUpdateState
    }
}
