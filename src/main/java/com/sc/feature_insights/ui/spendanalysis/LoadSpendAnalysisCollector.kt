/*
 * Turns each emission of the spend analysis request into view model state. Loading shows the
 * spinner. Success hands the data to initSpendState, together with the selected account keys, the
 * shared account status, the shared string and the no-budgets status. Every failure marks the
 * screen as loaded but disabled, with the title reset to the selected period. The two Ref holders
 * are read when a success arrives, so whatever the caller has stored in them by then is what
 * initSpendState receives.
 */
package com.sc.feature_insights.ui.spendanalysis

import com.sc.core_network.exception.BadRequestException
import com.sc.feature_insights.domain.entities.NoBudgetsStatusEnum
import eqwhbtf.an_2
import filter.selectedAccountKeys
import app.insights.AccountStatusResponseEntity
import app.insights.SpendAnalysisEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.network.response.ApiResult

class LoadSpendAnalysisCollector(
    private val viewModel: SpendAnalysisViewModel,
    private val accountStatusRef: Ref.ObjectRef<AccountStatusResponseEntity?>,
    private val stringRef: Ref.ObjectRef<String?>,
    private val noBudgetsStatus: NoBudgetsStatusEnum,
    private val scope: CoroutineScope
) : FlowCollector<ApiResult<SpendAnalysisEntity>> {

    override suspend fun emit(result: ApiResult<SpendAnalysisEntity>) {

        if (result is ApiResult.LoadingResult) {
            viewModel.showLoading()
        } else if (result is ApiResult.SuccessResult) {
            viewModel.initSpendState(
                result.data,
                selectedAccountKeys(viewModel.accountsFilterState),
                accountStatusRef.element,
                stringRef.element,
                noBudgetsStatus
            )
        } else if (result is ApiResult.ErrorResult) {
            val exception = result.exception

            // Bad requests with any other code leave the state unchanged
            if (exception is BadRequestException) {
                // Only a bad request whose code equals an_2.a(252) sets badRequestError on top of
                // the usual disabled, loaded state.
                if (exception.code == an_2.a(252)) {
                    // Reads the current state, builds a copy and swaps it in only if nothing
                    // changed in between. On a lost race it loops with the fresh value, so a
                    // concurrent write to another field is not overwritten.
                    while (true) {

                        var curState = viewModel.viewModelState.value

                        if (viewModel.viewModelState.compareAndSet(
                                curState,
                                curState.copy(
                                    title = viewModel.selectedPeriod,
                                    enabled = false,
                                    loaded = true,
                                    badRequestError = true
                                )
                            )
                        ) {
                            break
                        }
                    }
                }
            } else
                while (true) {

                    // Any exception other than a bad request gets the same disabled, loaded state,
                    // but badRequestError keeps its previous value.
                    var curState = viewModel.viewModelState.value

                    if (viewModel.viewModelState.compareAndSet(
                            curState,
                            curState.copy(
                                title = viewModel.selectedPeriod,
                                enabled = false,
                                loaded = true
                            )
                        )
                    ) {
                        break
                    }
                }

        } else {
            // Any other ApiResult subtype falls back to the same loaded, disabled state as a
            // generic error.
            while (true) {

                var curState = viewModel.viewModelState.value

                if (viewModel.viewModelState.compareAndSet(
                        curState,
                        curState.copy(
                            title = viewModel.selectedPeriod,
                            enabled = false,
                            loaded = true
                        )
                    )
                ) {
                    break
                }
            }


        }
    }
}
