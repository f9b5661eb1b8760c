/*
 * Creates a WealthLendingSummaryViewModel with no constructor arguments, so nothing is read from
 * the scope and each invoke builds a fresh view model.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.ui.wealth_lending.WealthLendingSummaryViewModel
import org.koin.core.scope.Scope

object WealthLendingSummaryViewModelDefinition : (Scope, a_2) -> WealthLendingSummaryViewModel {
  override fun invoke(scope: Scope, parameters: a_2): WealthLendingSummaryViewModel {
    return WealthLendingSummaryViewModel()
  }
}
