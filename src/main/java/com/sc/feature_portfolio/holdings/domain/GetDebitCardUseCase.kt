/*
 * Wraps the repository's filtered card stream and lets callers ask for a leading null as a
 * not-yet-loaded marker.
 */
package com.sc.feature_portfolio.holdings.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import app.portfolio2.DebitCard
import app.portfolio2.DebitCardRepository

class GetDebitCardUseCase(
  val repository: DebitCardRepository
) {
  operator fun invoke(autoSync: Boolean, async: Boolean): Flow<List<DebitCard>?> {
    // autoSync is passed straight through to the repository.
    val source = repository.observeCardsFiltered(autoSync)
    // With async set, null is emitted before the cards
    return source.onStart<List<DebitCard>?> {
      if (async) {
        emit(null)
      }
    }
  }
}
