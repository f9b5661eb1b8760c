/*
 * Fetches one card's CVV from the portfolio repository and writes the outcome into the view
 * model's timerState as a CvvState. Each call to run makes one fetch, and it must be called from a
 * coroutine.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductType
import crypto.StringLookup
import app.network.response.ApiResult
import app.portfolio.state.CvvState

/**
 * Fetches the CVV for [card] and publishes the result to
 * [BaseAccountDetailsViewModel.timerState].
 */
internal class CardPrivateDetailCvvFetch(
  private val viewModel: BaseAccountDetailsViewModel,
  private val card: Product,
) {

  suspend fun run() {
    val timerState = viewModel.timerState
    val portfolioRepo =
      (viewModel.configRepository.value).portfolioRepo

    // Throws ClassCastException if the product is not a CreditCardEntity.
    val creditCard = card as CreditCardEntity
    val number = creditCard.accountNumber
    val category = ProductType.CARD.name
    val currencyCode = card.displayBalance.currencyCode
    // Same fallback is used for a missing sub product code and product code
    val fallback = StringLookup.lookup(8907)
    val subType = creditCard.subProductCode ?: fallback
    val product = creditCard.productCode ?: fallback

    when (
      val result = portfolioRepo.fetchCardCvv(
        number, category, currencyCode, product, subType
      )
    ) {
      is ApiResult.SuccessResult -> {
        // The data is cast to String; the true flag marks a value that was actually fetched.
        timerState.value = CvvState.CvvSuccess(result.data as String, true)
      }

      is ApiResult.ErrorResult -> {
        timerState.value = CvvState.ErrorState()
      }

      else -> {
        // Any result that is neither success nor error, such as loading, publishes a looked-up
        // placeholder with flag false rather than an error.
        timerState.value = CvvState.CvvSuccess(StringLookup.lookup(8908), false)
      }
    }
  }
}
