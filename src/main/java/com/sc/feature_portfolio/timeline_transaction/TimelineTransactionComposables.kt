/*
 * Holds two reusable composable lambdas for the timeline transaction UI. One draws the XSolid icon
 * at the standard icon size. The other renders a label string in light grey, list-title style.
 * Callers pass these instances wherever a composable slot is expected. The label lambda takes a
 * content scope, which it ignores, plus the text.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.icons2.IconSizes
import layout.ContentScope
import app.theme.ThemeColor
import app.theme3.Typography
import app.ui.util.ComposableLambdas

// Each lambda is registered with a fixed group key and is not tracked.
val iconLambda =
    ComposableLambdas.composableLambdaInstance(
        @Composable {
            ProtonIcon(
                icon = ProtonIcons.XSolid,
                size = IconSizes.size,
            )
        },
        313310301,
        false,
    )
/**
 * The colour is resolved through the current composer at composition time rather than stored once.
 */
val labelLambda =
    ComposableLambdas.composableLambdaInstance(
        @Composable { _: ContentScope, labelText: String ->
            Text(
                text = labelText,
                color = ThemeColor.ResourceColor.ThemeLightGreyLightRes.composeColor(currentComposer),
                style = Typography.listTitle,
            )
        },
        -2098064264,
        false,
    )
