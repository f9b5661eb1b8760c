/*
 * Response model in which the outstanding loan amount is required, while the current overdraft
 * account and every detail list may be null.
 */
package com.sc.core_model.entities

data class BriviLorDetailsResponseEntity(
    val currentOverdraftAccount : String?,
    val outstandingLoanAmount : MoneyEntity,
    val overview : List<InvestOverviewDetail>?,
    val currencyDetails : List<CurrencyDetails>?,
    val overdraftAccounts : List<OverdraftAccounts>?
)
