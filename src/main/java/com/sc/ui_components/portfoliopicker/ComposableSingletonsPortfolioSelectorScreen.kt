/*
 * Holds three shared composable pieces for lists and rows: a fixed 32 dp gap, a loading shimmer
 * placeholder pushed 30 dp down, and a translated text label.
 */
package com.sc.ui_components.portfoliopicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup

internal object ComposableSingletonsPortfolioSelectorScreenKt {
    @JvmField
    public val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 32.0.dp))
    }

    @JvmField
    public val shimmerItem: @Composable LazyItemScope.() -> Unit = {
        GlobalAccountsShimmer(
            modifier = Modifier.padding(top = 30.dp)
        )
    }

    /**
     * The RowScope receiver limits this label to Row-based slots. Its text is read from
     * LocalTranslations each time it is composed.
     */
    @JvmField
    public val labelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalTranslations.current.translate(StringLookup.get(16210), null)
        )
    }
}
