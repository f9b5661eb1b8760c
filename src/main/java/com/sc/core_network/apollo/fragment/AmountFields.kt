/*
 * The AmountFields fragment (a money amount: value, currency, indicator) is Amount under the
 * fragment's name, as DisplayBalanceFields is: CardSummary's parties and WealthPortfolioFields'
 * totals hold it, and their writers hand it on as an amount.
 */
package com.sc.core_network.apollo.fragment

typealias AmountFields = Amount
