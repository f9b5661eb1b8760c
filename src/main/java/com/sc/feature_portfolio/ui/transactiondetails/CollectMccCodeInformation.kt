/*
 * Suspends while collecting the MCC info flow for mccCode, pushing each result into the view
 * model.
 */
package com.sc.feature_portfolio.ui.transactiondetails

suspend fun collectMccCodeInformation(model: TransactionsDetailsViewModel, mccCode: String?) {
    model.mccCodeUseCase.getMccCodeInfo(mccCode).collect(MccCodeCollector(model))

}
