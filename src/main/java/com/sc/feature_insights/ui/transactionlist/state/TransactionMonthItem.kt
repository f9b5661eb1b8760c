/*
 * Bundles optional previous, current and next month states with String-taking callbacks for
 * stepping backward or forward between months.
 */
package com.sc.feature_insights.ui.transactionlist.state

import budget.TransactionMonthState

data class TransactionMonthItem(
    val previous: TransactionMonthState? = null,
    val current: TransactionMonthState? = null,
    val next: TransactionMonthState? = null,
    val onPreviousClick: (String) -> Unit = {},
    val onNextClick: (String) -> Unit = {},
)
