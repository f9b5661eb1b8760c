/*
 * Lifecycle observer for the holdings screen that refreshes the account screen and notifies the
 * behavior on resume and pause.
 */
package com.sc.feature_portfolio.holdings.ui

import app.account.ui.AccountScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sc.core_logger.Logger
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import crypto.StringLookup

internal class HoldingScreenLifecycleObserver(val behavior: HoldingsBehavior, val screen: AccountScreen) : LifecycleEventObserver {

    public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // A resume does something only when the behavior reports accounts: it refreshes the
        // screen, calls onAddAccount and logs a debug line. A resume without accounts does
        // nothing.
        if (event === Lifecycle.Event.ON_RESUME && this.behavior.hasAccounts()) {
            this.screen.refresh()
            this.behavior.onAddAccount()
            Logger.debug(StringLookup.lookup(23839))
        } else {
            // A pause always calls onCardsLoaded, whatever the account state; all other events are
            // ignored.
            if (event === Lifecycle.Event.ON_PAUSE) {
                this.behavior.onCardsLoaded()
            }
        }
    }

}
