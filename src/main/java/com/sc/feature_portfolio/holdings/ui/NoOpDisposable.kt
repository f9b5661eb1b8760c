/*
 * Effect disposal result for effects that register nothing, so disposal does nothing.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {

    public override fun dispose() {
        // Do nothing
    }

}
