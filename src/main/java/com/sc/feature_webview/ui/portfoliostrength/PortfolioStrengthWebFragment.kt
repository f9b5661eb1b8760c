/*
 * Opens the portfolio strength page in the shared SSO web screen: once the view exists, it passes
 * its navigation arguments to the inherited view model, which fetches the page URL, and it asks
 * for an access token.
 */
package com.sc.feature_webview.ui.portfoliostrength

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.navArgs
import com.sc.feature_webview.ui.ssoweb.SSOWebFragment
import crypto.StringLookup
import portfolio.strength.PortfolioStrengthWebFragmentArgs

@StabilityInferred(parameters = 0)
class PortfolioStrengthWebFragment : SSOWebFragment() {

    private val args: PortfolioStrengthWebFragmentArgs by navArgs()

    override val isNeedAccessToken: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each missing optional argument falls back to the same looked-up string, so the fetch
        // never receives null for these three values.
        viewModel.fetchPortfolioStrengthUrl(
            portfolioIdKey = args.portfolioIdKey,
            portfolioId = args.portfolioId ?: StringLookup.lookup(22818),
            triggeredFrom = args.triggeredFrom,
            notificationType = args.notificationType ?: StringLookup.lookup(22818),
            assetClass = args.assetClass ?: StringLookup.lookup(22818)
        )
    }
}
