/*
 * Pads a modifier by the system-bar window insets, with each edge switched on or off by a
 * constructor flag. invoke must run inside composition because it reads LocalWindowInsets and
 * remembers the padding values.
 */
package com.sc.feature_authentication.ui.maintenance

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Suppress("ktlint")
internal class SystemBarsPadding(
    private val start: Boolean,
    private val top: Boolean,
    private val end: Boolean,
    private val bottom: Boolean
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Only the edges whose flag is true get padding. With just top set, only the top
        // system-bar inset is added and the other sides stay at zero.
        return modifier.padding(
            rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars, start, top, end, bottom)
        )
    }

}
