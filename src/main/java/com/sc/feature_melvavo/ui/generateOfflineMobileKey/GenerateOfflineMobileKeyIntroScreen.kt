/*
 * Defines two composable slot lambdas for use inside a Column. They render the intro heading and
 * the intro body as translated text with identical styling: black, medium font size, normal
 * weight, Proton font and a 15 dp start inset.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2

/**
 * The text is resolved through LocalTranslations when this lambda composes, so it follows whatever
 * translations are provided above it in the composition.
 */
val introHeadingLambda: @Composable (ColumnScope.() -> Unit) =  {
    Text(
        LocalTranslations.current.translate(an_2.a(43628), null),
        Modifier.padding(start = 15.dp),
        style = TextStyle(
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            fontSize = FontSize.M.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ProtonFontFamily
        )
    )
}

/**
 * Differs from the heading only in the translation key passed to translate.
 */
val introBodyLambda: @Composable (ColumnScope.() -> Unit) = {
    Text(
        LocalTranslations.current.translate(an_2.a(9986), null),
        Modifier.padding(start = 15.dp),
        style = TextStyle(
            color = ThemeColor.ResourceColor.BlackRes.composeColor(),
            fontSize = FontSize.M.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ProtonFontFamily
        )
    )
}
