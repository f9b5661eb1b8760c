/*
 * Loads the customer's email address for the statement settings screen and exposes it as a state
 * flow. The fragment calls getCustomerEmailAddress, and the result from the statement source's
 * repository is mapped onto EmailState. The navigation, dialog and analytics members are public so
 * ConfirmationDialogListener can act through them.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.WealthNavigator
import com.sc.analytics.StandardAnalytics
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.network.response.ApiResult
import app.usecase.StatementSourceEpsilon

class StatementSettingViewModel(
    val navigationActions: ProfileInnerNavigationActions,
    val profileUpdater: WealthNavigator,
    val emailRepository: StatementSourceEpsilon,
    val dialogController: DialogManager
) : ViewModel(), KoinComponent {
    val analytics: StandardAnalytics by inject()
    private val context: Context by inject()
    val uiState = MutableStateFlow<EmailState>(EmailState.Loading)

    fun getCustomerEmailAddress() {
        // Resets to Loading before the coroutine starts, so a repeated call clears an earlier
        // Success or Error.
        uiState.value = EmailState.Loading
        viewModelScope.launch {
            // A partial result counts as an error, so an email is shown only after a full success.
            when (val result = emailRepository.statementRepository.fetchStatementKey()) {
                is ApiResult.LoadingResult -> uiState.value = EmailState.Loading
                is ApiResult.SuccessResult -> uiState.value = EmailState.Success(result.data)
                is ApiResult.ErrorResult,
                is ApiResult.PartialResult -> uiState.value = EmailState.Error
            }
        }
    }

    /**
     * Asks whether to go on to change the profile, where the email address is kept. The listener
     * continues (button 0) or closes the dialog (button 1, through dismissHighLevel, hence the high
     * level).
     */
    fun showConfirmationDialog() {
        dialogController.show(
            DialogConfig(
                title = context.getString(R.string.statement_setting_profile_changes_title),
                content = context.getString(R.string.statement_setting_profile_changes_message),
                btnList = listOf(
                    context.getString(R.string.statement_setting_profile_changes_continue),
                    context.getString(R.string.statement_setting_profile_changes_cancel),
                ),
                dialogLevel = DialogLevel.HIGH,
            ),
            ConfirmationDialogListener(this)
        )
    }

}
