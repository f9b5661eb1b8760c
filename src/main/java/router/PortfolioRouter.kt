/*
 * Opens the portfolio (holdings) screens: the holdings screen itself, or the screen a holdings
 * deep link names.
 */
package router

interface PortfolioRouter {
    fun onStart()

    fun goToHoldings(deepLink: String?)

    fun goToHoldingScreen()
}
