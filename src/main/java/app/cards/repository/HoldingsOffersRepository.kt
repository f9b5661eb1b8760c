/*
 * Declares a HoldingsRepository implementation that holds a HoldingsContract remote data source.
 */
package app.cards.repository

import app.investment2.HoldingsRepository

class HoldingsOffersRepository(
    private val holdingsOffersRemoteDataSource : HoldingsContract
) : HoldingsRepository {
}
