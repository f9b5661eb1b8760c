/*
 * Creates a PortfolioAlertsUseCase with one dependency resolved from the Koin scope by its
 * declared type.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.briririx.PortfolioAlertsUseCase

internal object PortfolioAlertsUseCaseDefinition :
  Function2<Scope, a_2, PortfolioAlertsUseCase> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): PortfolioAlertsUseCase {
    return PortfolioAlertsUseCase(scope.get())
  }

}
