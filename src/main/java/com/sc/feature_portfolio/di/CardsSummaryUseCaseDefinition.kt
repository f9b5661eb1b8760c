/*
 * Builds a CardsSummaryUseCase over a HighPriorityInsightDataSource, which is the type
 * TransactionInsightRepositoryDefinition returns as a TransactionInsightRepositoryImpl, and builds
 * one per invoke.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.cards.repository.HighPriorityInsightDataSource
import app.briririx.CardsSummaryUseCase
import org.koin.core.scope.Scope

object CardsSummaryUseCaseDefinition : (Scope, a_2) -> CardsSummaryUseCase {
  override fun invoke(scope: Scope, parameters: a_2): CardsSummaryUseCase {
    return CardsSummaryUseCase(scope.b(null, HighPriorityInsightDataSource::class, null))
  }
}
