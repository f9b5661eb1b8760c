/*
 * Builds a CustomerOffersUseCase from two b calls on the scope, OffersRepository first and
 * OffersDataSource second, passed to the constructor in that order, and builds a new use case per
 * invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.use_cases.CustomerOffersUseCase
import app.investment2.OffersRepository
import offers.OffersDataSource
import org.koin.core.scope.Scope

object CustomerOffersUseCaseDefinition : (Scope, ParametersHolder) -> CustomerOffersUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerOffersUseCase {
    return CustomerOffersUseCase(scope.get(OffersRepository::class, null, null), scope.get(OffersDataSource::class, null, null))
  }
}
