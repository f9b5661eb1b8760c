/*
 * Fetches a card's instalments from the repository and records the outcome in the view model's
 * uiState, so collectors such as InstalmentFlow see a loading, loaded or error state.
 */
package com.sc.feature_portfolio.instalments.ui

import com.sc.core_model.entities.Instalment

import eqwhbtf.an_2

import app.network.response.ApiResult
import app.network.response.exceptionOrNull

suspend fun InstalmentsBaseViewModel.loadCreditCardInstalments(productIndex: String, accountNumber: String) {
    when (val response = repository.getInstalmentSection(productIndex, accountNumber)) {
        is ApiResult.LoadingResult -> {
            uiState.value = InstalmentsState.LoadingState
        }
        is ApiResult.SuccessResult -> {
            // Each entity is copied field by field into an Instalment, then sorted newest set-up
            // date first; sortedWith returns a new list and keeps instalments with equal dates in
            // response order.
            val instalments = response.data.onGoingInstalments.instalments
                .map { instalmentEntity ->
                    Instalment(
                        displayName = instalmentEntity.productName,
                        icon = instalmentEntity.icon,
                        currency = instalmentEntity.currency,
                        installmentAmount = instalmentEntity.installmentAmount,
                        frequency = instalmentEntity.frequency,
                        totalNumberOfInstallments = instalmentEntity.totalNumberOfInstallments,
                        installmentsPaid = instalmentEntity.installmentsPaid,
                        totalAmount = instalmentEntity.totalAmount,
                        billedAmount = instalmentEntity.billedAmount,
                        remainingAmount = instalmentEntity.remainingAmount,
                        setUpDate = instalmentEntity.setUpDate
                    )
                }.sortedWith(SetUpDateComparator())
            uiState.value = InstalmentsState.LoadedState(instalments)
        }
        is ApiResult.ErrorResult, is ApiResult.PartialResult -> {
            // A partial result is treated as a failure; the exception's message is shown, or the
            // string from an_2.a(48965) when there is none.
            uiState.value = InstalmentsState.ErrorState(response.exceptionOrNull()?.message ?: an_2.a(48965))
        }
    }
}
