/*
 * Loads portfolios from the view model's repository and keeps only those with accounts eligible
 * for a nickname update. It then writes the list, the selection and the load state back to the
 * view model. Loading and error results change only the state.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import com.sc.core_model.entities.PortfolioEntity
import app.network.response.ApiResult

internal class LoadAccountsCoroutine(
    private val viewModel: AccountNicknameViewModel, private val refresh: Boolean
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        when (val result = viewModel.portfolioHolder.value.portfolioRepository.getLocalPortfolios(refresh)) {
            is ApiResult.LoadingResult -> viewModel.portfoliosState.value =
                AccountNicknameViewModel.PortfoliosState.Loading

            is ApiResult.SuccessResult -> {
                // The unchecked cast assumes the success payload is a list of portfolios. A
                // portfolio with no eligible accounts is dropped, so it can never stay selected.
                val portfolios = (result.data as List<PortfolioEntity>)
                    .filter { it.getAllAccountsEligibleForNicknameUpdate().isNotEmpty() }
                viewModel.portfolios.value = portfolios
                val selected = viewModel.selectedPortfolio.value
                // Keep the current selection if it is still listed, otherwise fall back to the portfolio without an id
                if (selected != null && portfolios.any { po -> po.id == selected.id }) {
                    viewModel.selectedPortfolio.value =
                        portfolios.firstOrNull { po -> po.id == selected.id }
                } else {
                    viewModel.selectedPortfolio.value =
                        portfolios.firstOrNull {
                            it.id.isEmpty()
                        }
                }

                // The state turns Success only after the list and selection are written, so
                // observers reacting to it see the new data.
                viewModel.portfoliosState.value =
                    AccountNicknameViewModel.PortfoliosState.Success
            }

            is ApiResult.ErrorResult -> viewModel.portfoliosState.value =
                AccountNicknameViewModel.PortfoliosState.Error
            else -> Unit
        }
    }
}
