/*
 * Builds a CardsSummaryUseCase over a HighPriorityInsightDataSource, which is the type
 * TransactionInsightRepositoryDefinition returns as a TransactionInsightRepositoryImpl, and builds
 * one per invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.cards.repository.HighPriorityInsightDataSource
import app.briririx.CardsSummaryUseCase
import org.koin.core.scope.Scope

object CardsSummaryUseCaseDefinition : (Scope, ParametersHolder) -> CardsSummaryUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CardsSummaryUseCase {
    return CardsSummaryUseCase(scope.get(HighPriorityInsightDataSource::class, null, null))
  }
}
