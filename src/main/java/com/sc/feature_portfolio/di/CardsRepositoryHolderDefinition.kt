/*
 * Wraps a HighPriorityInsightDataSource in a new CardsRepositoryHolder. That is the type
 * TransactionInsightRepositoryDefinition builds, so this holder and the cards summary use case
 * take the same kind of dependency.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.cards.repository.HighPriorityInsightDataSource
import app.briririx.CardsRepositoryHolder
import org.koin.core.scope.Scope

object CardsRepositoryHolderDefinition : (Scope, ParametersHolder) -> CardsRepositoryHolder {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CardsRepositoryHolder {
    return CardsRepositoryHolder(scope.get(HighPriorityInsightDataSource::class, null, null))
  }
}
