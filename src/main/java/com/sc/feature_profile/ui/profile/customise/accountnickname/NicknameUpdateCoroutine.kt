/*
 * Sends a nickname change for one editable account through the profile repository and maps the
 * result onto the view model's nickname state. On success it marks the portfolio list as loading
 * and starts a forced reload in the view model's scope. It then reports the save as succeeded
 * without waiting for that reload.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import androidx.lifecycle.viewModelScope
import com.sc.core_network.apollo.type.UpdateNickNameInput
import crypto.StringLookup
import com.apollographql.apollo.api.Input as InputValue
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.nickname.EditableNicknameItem

internal class NicknameUpdateCoroutine(
    private val item: EditableNicknameItem,
    private val viewModel: AccountNicknameViewModel
) {
    suspend operator fun invoke() {
        // A missing account number or product index is replaced with the same looked-up string
        // instead of failing.
        when (val result = viewModel.profileSource.value.profileRepository.updateNickName(
            updateNickNameInput = UpdateNickNameInput(
                accountNumber = item.accountNumber ?: StringLookup.getString(32633),
                productIndex = InputValue.optional(item.productIndex ?: StringLookup.getString(32633)),
                name = item.nickname
            )
        )) {
            is ApiResult.LoadingResult -> viewModel.nicknameUpdateState.value =
                AccountNicknameViewModel.NicknameUpdateState.Loading

            is ApiResult.SuccessResult -> {
                viewModel.portfoliosState.value =
                    AccountNicknameViewModel.PortfoliosState.Loading
                // The reload is launched separately, so it runs after this call returns and its
                // results arrive later.
                viewModel.viewModelScope.launch {
                    LoadAccountsCoroutine(
                        viewModel = viewModel, refresh = true
                    )()
                }
                viewModel.nicknameUpdateState.value =
                    AccountNicknameViewModel.NicknameUpdateState.SaveNicknameSuccess
            }

            is ApiResult.ErrorResult -> viewModel.nicknameUpdateState.value =
                AccountNicknameViewModel.NicknameUpdateState.Error
            else -> Unit
        }
    }
}
