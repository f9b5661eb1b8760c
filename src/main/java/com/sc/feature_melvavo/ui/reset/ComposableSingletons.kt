/*
 * Defines a reusable composable lambda that draws one line of translated text with 15dp start
 * padding, the primary foreground colour, medium font size and the Proton font family.
 */
package com.sc.feature_melvavo.ui.reset

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.compose.LocalTranslations
import androidx.compose.foundation.layout.RowScope
import eqwhbtf.an_2
import palette.Palette

/**
 * The text is looked up through LocalTranslations.current at each composition, so it follows
 * whichever translation provider is in scope; being an extension on RowScope, the lambda can only be
 * called where that receiver exists.
 */
internal val resetMobileKeyText: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(start = 15.dp),
        text =
            LocalTranslations.current.translate(
                an_2.a(10838),
                null,
            ),
        style =
            TextStyle(
                color = Palette.Content.Foreground.primary.color(),
                fontSize = FontSize.M.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = ProtonFontFamily,
            ),
    )
}
