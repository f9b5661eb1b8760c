/*
 * Asks the repository's feedbackStore for the customer id (its setErrorListener, as the repository
 * calls it) and has it reported through callback.
 */
package com.sc.feature_portfolio.data.repositories

internal suspend fun getPreLoginBannerOffersResult1(
    repository: OffersRepositoryImpl,
    callback: (result: String) -> Unit,
) {
    repository.feedbackStore.setErrorListener(
        callback,
    )
}
