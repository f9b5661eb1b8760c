/*
 * Models the three states of the instalments screen: ErrorState carries a display message and
 * LoadedState carries the sorted instalment list.
 */
package com.sc.feature_portfolio.instalments.ui

import com.sc.core_model.entities.Instalment
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
sealed class InstalmentsState {
    data class ErrorState(val message: String) : InstalmentsState()
    data class LoadedState(val instalments: List<Instalment>) : InstalmentsState()
    object LoadingState : InstalmentsState()
}
