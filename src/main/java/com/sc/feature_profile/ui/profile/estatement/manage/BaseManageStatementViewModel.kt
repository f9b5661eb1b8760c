/*
 * Loads statement preferences from the repository inside viewModelScope and publishes the outcome
 * as a SettingState through viewState, which starts at Loading. Success with a non-empty list
 * becomes Loaded, and an empty list becomes Unavailable. Error and partial results both become
 * Initial, and a loading result becomes Loading.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.usecase.StatementSourceIota

open class BaseManageStatementViewModel : ViewModel(), KoinComponent {

    val navigationActions: ProfileInnerNavigationActions by inject()

    val viewState: MutableLiveData<SettingState> = MutableLiveData(SettingState.Loading)

    private val statementUseCase: StatementSourceIota by inject()

    fun getStatementPreferences() {
        viewModelScope.launch {
            // Set directly on the main thread so observers see Loading before the request starts.
            // Later results use postValue, which delivers on the main thread and keeps only the
            // latest value posted before delivery.
            viewState.value = SettingState.Loading
            with(statementUseCase.statementRepository.fetchStatementPreferences()) {
                when (this) {
                    is ApiResult.SuccessResult -> {
                        // The comparison result is not used
                        data.firstTimeRegisteration == true
                        // A null preference list is treated like an empty one and posts Unavailable.
                        data.statementPreferences?.let { statements ->
                            if (statements.isEmpty()) {
                                viewState.postValue(SettingState.Unavailable)
                            } else {
                                viewState.postValue(SettingState.Loaded(statements))
                            }
                        } ?: viewState.postValue(SettingState.Unavailable)
                    }

                    is ApiResult.ErrorResult -> {
                        viewState.postValue(SettingState.Initial)
                    }

                    is ApiResult.PartialResult -> {
                        viewState.postValue(SettingState.Initial)
                    }

                    is ApiResult.LoadingResult -> {
                        viewState.postValue(SettingState.Loading)
                    }

                    null -> {}
                }
            }
        }
    }
}
