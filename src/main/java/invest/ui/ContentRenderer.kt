/*
 * Renders a wealth-needs panel and a market-views detail panel, each shown according to isVisible
 * and sending two-string messages; detail item clicks pass five strings.
 */
package invest.ui

import androidx.compose.runtime.Composable
import app.invest.state.MarketViewsState
import app.invest.state.WealthNeedsState

interface ContentRenderer {
    @Composable
    fun ShowPanel(isVisible: Boolean, state: WealthNeedsState, onSendMessage: (String, String) -> Unit)

    @Composable
    fun ShowDetailPanel(isVisible: Boolean, state: MarketViewsState, onSendMessage:(String, String) -> Unit, onItemClick: (String, String, String, String, String) -> Unit)

    fun onRetry()
}
