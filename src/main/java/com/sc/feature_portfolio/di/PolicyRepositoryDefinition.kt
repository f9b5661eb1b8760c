/*
 * Serves requests for the PolicyRepository type with a PolicyMatchRepository, so callers get that
 * implementation built from one scope-resolved dependency.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.cards.repository.PolicyMatchRepository
import app.investment2.PolicyRepository
import org.koin.core.scope.Scope

internal object PolicyRepositoryDefinition :
  Function2<Scope, ParametersHolder, PolicyRepository> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): PolicyRepository {
    return PolicyMatchRepository(scope.get())
  }

}
