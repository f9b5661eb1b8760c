/*
 * Binds an AccountScreen receiver as a no-argument callable, and every invocation calls refresh on
 * it.
 */
package com.sc.feature_portfolio.holdings.ui

import app.account.ui.AccountScreen

internal class RefreshStateFunction(private val receiver: Any?) :
        Function0<Unit> {
    override fun invoke() {
        (this.receiver as AccountScreen).refresh()
    }
}
