/*
 * Toggles the CVV shown for a credit card. It fetches the CVV when none is held, hides or reveals
 * a CVV already fetched, and starts a countdown whenever the CVV becomes visible.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.lifecycle.viewModelScope
import app.portfolio.state.CvvState
import com.sc.core_model.entities.CreditCardEntity
import crypto.StringLookup
import timer.CvvCountdown
import kotlinx.coroutines.launch

internal class CvvToggleAction(
    private val viewModel: BaseAccountDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        val state = viewModel.timerState.value
        if (state is CvvState.CvvSuccess) {
            // A CvvSuccess whose cvv equals one particular looked-up string is handled like having
            // no CVV. The state resets to Hidden and the CVV is requested again.
            if (state.cvv == StringLookup.get(49331)) {
                viewModel.timerState.value = CvvState.Hidden
                viewModel.selectedProduct.value?.let {
                    // The cast throws ClassCastException if the selected product is not a
                    // CreditCardEntity.
                    val card = it as CreditCardEntity
                    // The fetch runs in viewModelScope, so it ends when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.getCardPrivateDetailCVV(card)
                    }
                }
            } else if (state.isCvvVisible) {
                viewModel.timerState.value = CvvState.CvvSuccess(state.cvv, false)
            } else {
                viewModel.timerState.value = CvvState.CvvSuccess(state.cvv, true)
                // The state is read back before the countdown is built, so CvvCountdown gets the
                // visible CvvSuccess just stored.
                val currentState = viewModel.timerState.value
                if (currentState is CvvState.CvvSuccess && currentState.isCvvVisible) {
                    viewModel.countDownTimer = CvvCountdown(viewModel, currentState)
                    viewModel.countDownTimer?.start()
                }
            }
        } else {
            // Every state other than CvvSuccess, such as Hidden, leads to a fresh CVV request.
            viewModel.timerState.value = CvvState.Hidden
            viewModel.selectedProduct.value?.let {
                val card = it as CreditCardEntity
                viewModel.viewModelScope.launch {
                    viewModel.getCardPrivateDetailCVV(card)
                }
            }
        }
    }
}
