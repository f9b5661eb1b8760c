/*
 * Binds an AccountScreen receiver as a no-argument callable, and every invocation calls refresh on
 * it.
 */
package com.sc.feature_portfolio.holdings.ui

import eqwhbtf.an_2
import app.account.ui.AccountScreen

internal class RefreshStateFunction(receiver: Any?) :
        kotlin.jvm.internal.FunctionReferenceImpl(
            0,
            receiver,
            AccountScreen::class.java,
            an_2.a(48819),
            an_2.a(48820),
            0
        ),
        Function0<Unit> {
    /**
     * The arity of 0 given to the base class matches this parameterless invoke.
     */
    override fun invoke() {
        (this.receiver as AccountScreen).refresh()
    }
}
