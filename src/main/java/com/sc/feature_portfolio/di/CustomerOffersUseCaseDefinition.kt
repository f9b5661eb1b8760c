/*
 * Builds a CustomerOffersUseCase from two b calls on the scope, OffersRepository first and
 * the customer-id SessionStore second, passed to the constructor in that order, and builds a new use case per
 * invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_model.use_cases.CustomerOffersUseCase
import app.investment2.OffersRepository
import app.ui.SessionStore
import org.koin.core.scope.Scope

object CustomerOffersUseCaseDefinition : (Scope, ParametersHolder) -> CustomerOffersUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerOffersUseCase {
    return CustomerOffersUseCase(scope.get(OffersRepository::class, null, null), scope.get(SessionStore::class, null, null))
  }
}
