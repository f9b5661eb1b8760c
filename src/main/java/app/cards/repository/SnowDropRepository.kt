/*
 * Declares a MerchantDetailsRepository implementation that holds a ConfigRepository as its data
 * source.
 */
package app.cards.repository

import app.repository.ConfigRepository

class SnowDropRepository(
    private val snowDropRemoteDataSource: ConfigRepository,
) : app.auth5.MerchantDetailsRepository {
}
