/*
 * Forwards each MccCodeInfoResult a flow emits into the view model's mccCodeInformation, replacing
 * the previous value.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import com.sc.feature_portfolio.domain.use_cases.MccCodeInfoResult

import kotlinx.coroutines.flow.FlowCollector

class MccCodeCollector(private val model : TransactionsDetailsViewModel) : FlowCollector<MccCodeInfoResult>{
    override suspend fun emit(value: MccCodeInfoResult) {
        model.mccCodeInformation.value = value
    }

}
