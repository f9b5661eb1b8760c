/*
 * Supplies Koin with a PortfolioInnerViewModel whose single constructor argument is looked up in
 * the scope by its declared type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.portfolio.viewmodel.PortfolioInnerViewModel

internal object PortfolioInnerViewModelDefinition : Function2<Scope, ParametersHolder, PortfolioInnerViewModel> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): PortfolioInnerViewModel {
    return PortfolioInnerViewModel(scope.get())
  }

}
