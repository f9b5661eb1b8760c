/*
 * Resolves a deep link's host, path, query and full URI into an ActionResult; also offers
 * clearSession.
 */
package app.deeplink

import app.payment.ActionResult

interface PortfolioDeepLinkActions {
    suspend fun resolveDeepLink(
        host: String,
        path: String,
        queryParameters: String,
        uri: String,
    ): ActionResult

    fun clearSession()

    fun goToUnifiedOnBoardingETC()
}
