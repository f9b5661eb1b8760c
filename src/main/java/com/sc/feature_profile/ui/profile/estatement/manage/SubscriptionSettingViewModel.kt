/*
 * Saves a statement subscription request through the statement repository and reports each stage
 * as a SettingEvent posted to uiState. A call first posts ShowProgress, then waits for the
 * repository result. On success it posts ShowSaved and merges the saved values into
 * statementPreferenceState. It then passes the merged preference in a bundle to the subscription
 * success screen. Error and failure results end in ShowError.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.StatementPreferenceEntity
import app.localization.AppConfig2
import app.domain.fields.SubscriptionRequestEntity
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import app.bundle.BundleFactory
import app.network.response.ApiResult
import org.koin.core.component.get

/**
 * ViewModel that saves the statement subscription settings.
 */
class SubscriptionSettingViewModel : BaseSubscriptionSettingViewModel() {
    val saving = MutableLiveData(false)
    val preferenceService by lazy { get<AppConfig2>() }
    fun updateStatementPreferences(input: SubscriptionRequestEntity) {
        viewModelScope.launch {
            // Posted before the suspending repository call, so the screen shows progress for the
            // whole wait.
            uiState.postValue(SettingEvent.ShowProgress)
            val result = serviceLazy.value.statementRepository.updateStatementPreference(input)
            when (result) {
                is ApiResult.PartialResult<StatementPreferenceEntity> -> {
                    // A partial result posts ShowProgress again, so the screen stays in its
                    // loading state and no navigation happens.
                    uiState.postValue(SettingEvent.ShowProgress)
                }
                is ApiResult.SuccessResult<StatementPreferenceEntity> -> {
                    uiState.postValue(SettingEvent.ShowSaved(result.data))
                    val savedSubscription = result.data
                    // Only these four fields are overwritten; the rest keep their current values.
                    // If the state holds null, the safe call leaves it null, and null is what
                    // reaches the bundle.
                    statementPreferenceState.value = statementPreferenceState.value?.copy(
                        electronicStatementIndicator = savedSubscription.electronicStatementIndicator,
                        paperStatementIndicator = savedSubscription.paperStatementIndicator,
                        receiptNumber = savedSubscription.receiptNumber,
                        emailAddress = savedSubscription.emailAddress
                    )
                    // Read back after the assignment so the bundle carries the merged preference,
                    // not the bare server response.
                    val updatedPreference = statementPreferenceState.value
                    navigationActionsLazy.value
                        .goToSubscriptionSuccessScreen(
                            args = BundleFactory.bundleOf(
                                an_2.a(19368) to updatedPreference
                            )
                        )
                }

                is ApiResult.ErrorResult -> {
                    // Error and failure results are not told apart; both give the user the same
                    // ShowError event.
                    uiState.postValue(SettingEvent.ShowError)
                }

                else -> {
                    uiState.postValue(SettingEvent.ShowError)
                }
            }
        }
    }
}
