/*
 * Written from its callers (LoadAccountsCoroutine, NicknameUpdateCoroutine, the two fragments and
 * the nickname screen): the view model shared by the account-nickname screens. It takes nothing in
 * its constructor (the profile module builds it with no arguments) and gets the portfolio holder,
 * the profile source, the navigation actions and the app config through its Koin injectors; it
 * keeps the portfolio list, the selected portfolio (whose eligible accounts MapNotNullFlow lists),
 * the selector-click flag and the two load states the screens observe.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di4.KoinAware
import app.localization.AppConfig2
import app.nickname.EditableNicknameItem
import app.usecase.PortfolioHolder
import app.usecase.ProfileSourceKappa
import com.sc.core_model.entities.PortfolioEntity
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AccountNicknameViewModel : ViewModel(), KoinAware {

    val portfolioHolder: Lazy<PortfolioHolder> = lazy(PortfolioHolderInjector(this, null, null))
    val profileSource: Lazy<ProfileSourceKappa> = lazy(ProfileSourceInjector(this, null, null))
    val navigationActions: Lazy<ProfileInnerNavigationActions> = lazy(NavigationActionsInjector(this, null, null))
    val appConfig: Lazy<AppConfig2> = lazy(AppConfigInjector(this, null, null))

    val portfoliosState = MutableLiveData<PortfoliosState>()
    val nicknameUpdateState = MutableLiveData<NicknameUpdateState>()
    val portfolios = MutableStateFlow<List<PortfolioEntity>>(emptyList())
    val selectedPortfolio = MutableStateFlow<PortfolioEntity?>(null)
    // The selected portfolio's accounts whose nickname may be changed (the nickname screen's editor list).
    val itemsEligibleForNicknameUpdate: Flow<List<EditableNicknameItem>> = MapNotNullFlow(selectedPortfolio)
    // Set by the screen's portfolio selector click, cleared once the editor has left edit mode.
    val isPortfolioClicked = MutableLiveData<Boolean>()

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
