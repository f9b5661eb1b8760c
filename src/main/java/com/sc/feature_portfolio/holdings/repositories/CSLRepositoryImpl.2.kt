/*
 * Adapts CslRemoteSource to DebitCardRepository by wrapping each remote call in a cold flow that
 * emits one value. The call runs again on every collection.
 */
package com.sc.feature_portfolio.holdings.repositories

import app.portfolio2.DebitCardRepository
import kotlinx.coroutines.flow.flow
import app.csl.remote.CslRemoteSource
import app.csl.remote.CslRemoteSourceStability

class CSLRepositoryImpl(
    val cslRepository: CslRemoteSource,
    val preferences: CslRemoteSourceStability
) : DebitCardRepository {

    override fun getMcyRule() = flow {
        emit(cslRepository.getMcyRule(false))
    }

    override fun getDebitCards(allCards: Boolean) = flow {
        emit(cslRepository.getDebitCards(allCards))
    }
}
