/*
 * Models the debit card screen as either loading or loaded with a product list that may be empty.
 */
package com.sc.feature_portfolio.multi_currency.debit_card

import account.multicurrency.MultiCurrencyDebitCardData

sealed class DebitCardState {
    object Loading : DebitCardState()

    data class Loaded(val products: List<MultiCurrencyDebitCardData>) : DebitCardState()
}
