/*
 * Creates a WealthLendingSummaryViewModel with no constructor arguments, so nothing is read from
 * the scope and each invoke builds a fresh view model.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.ui.wealth_lending.WealthLendingSummaryViewModel
import org.koin.core.scope.Scope

object WealthLendingSummaryViewModelDefinition : (Scope, ParametersHolder) -> WealthLendingSummaryViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): WealthLendingSummaryViewModel {
    return WealthLendingSummaryViewModel()
  }
}
