/*
 * Zero-argument callback that does nothing when invoked, for use as a placeholder.
 */
package com.sc.feature_portfolio.holdings.ui

internal object NoOpAction : Function0<Unit> {

    override operator fun invoke() {
        // NO-OP
    }

}
