/*
 * Supplies two composable RowScope content lambdas: one pairs a counter-clockwise arrow icon with
 * a translated label, and the other shows a translated label alone in the theme's label colour.
 * Both read LocalTranslations during composition and translate a StringLookup entry, so the text
 * follows whatever translations the surrounding composition provides.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup

/**
 * Each lambda is stored once as a val, so every caller gets the same instance instead of a new
 * lambda on each recomposition. They can only be invoked where a RowScope receiver is available.
 */
object ComposableSingletons {
    // Icon followed by a translated label.
    val iconLabelContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ProtonIcons.ArrowCounterClockwise.id),
            contentDescription = null
        )
        Text(
            text = LocalTranslations.current.translate(StringLookup.get(37290), null),
            modifier = Modifier.padding(start = 5.dp),
            style = Typography.body
        )
    }

    // Translated label only, in the theme's content colour.
    val labelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalTranslations.current.translate(StringLookup.get(46578), null),
            color = ThemeColor.Content.Label.default.color(),
            style = Typography.body
        )
    }
}
