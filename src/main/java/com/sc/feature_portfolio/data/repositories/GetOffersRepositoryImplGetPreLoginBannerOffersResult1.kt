/*
 * Asks the repository's feedbackStore to fetch the customer id and report it through callback.
 */
package com.sc.feature_portfolio.data.repositories

suspend fun getPreLoginBannerOffersResult1(
    repository: GetOffersRepositoryImpl,
    callback: (result: String) -> Unit,
) {
    repository.feedbackStore.fetchCustomerId(
        callback = callback,
    )
}
