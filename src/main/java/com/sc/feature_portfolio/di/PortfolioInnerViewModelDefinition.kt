/*
 * Supplies Koin with a PortfolioInnerViewModel whose single constructor argument is looked up in
 * the scope by its declared type.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.portfolio.viewmodel.PortfolioInnerViewModel

internal object PortfolioInnerViewModelDefinition : Function2<Scope, a_2, PortfolioInnerViewModel> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): PortfolioInnerViewModel {
    return PortfolioInnerViewModel(scope.get())
  }

}
