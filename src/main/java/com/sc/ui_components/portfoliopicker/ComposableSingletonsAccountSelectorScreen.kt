/*
 * Holds shared composable lambdas as single instances: an empty placeholder, and a lazy-list title
 * item that puts a 22 dp gap above a full-width heading. The heading text is looked up by key and
 * passed through the current translations.
 */
package com.sc.ui_components.portfoliopicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.theme3.Typography

internal object ComposableSingletonsAccountSelectorScreenKt {
    @JvmField
    public val emptyContent: @Composable () -> Unit = {}

    @JvmField
    public val titleItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(fraction = 1.0f), verticalArrangement =
            Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The spacer is inside the column, so the gap sits above the heading and counts toward
            // the title item's own height.
            Spacer(modifier = Modifier.height(height = 22.0.dp))
            Text(
                text = LocalTranslations.current.translate(StringLookup.get(44257), null),
                modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                style = Typography.heading,
            )
        }
    }
}
