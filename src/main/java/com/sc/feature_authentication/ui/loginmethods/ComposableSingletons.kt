/*
 * Holds one shared composable lambda that draws a full-width, 40 dp pill-shaped outline in the
 * theme's light blue, with one line of text in the same colour. The label comes from a
 * StringLookup key resolved through the LocalTranslations composition local, so it follows
 * whatever translations the surrounding composition provides.
 */
package com.sc.feature_authentication.ui.loginmethods

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sc.core_config.LocalTranslations

import crypto.StringLookup

import app.theme.ThemeColor

import app.theme3.Typography

internal object ComposableSingletons {
    /**
     * A val on an object is created once, so every caller reuses the same lambda instance instead
     * of building a new one.
     */
    val loginMethodsScreenLambda: @Composable () -> Unit = {
        val modifier = Modifier
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(40.dp)
                .border(
                    width = 1.dp,
                    shape = RoundedCornerShape(percent = 45),
                    color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            // align(Alignment.Center) overrides the Box's top-start alignment, centring the label
            // vertically in the 40 dp height. fillMaxWidth with TextAlign.Center centres it
            // horizontally.
            Text(
                text = LocalTranslations.current.resolve(
                    StringLookup.get(0x7bd2),
                    null
                ),
                modifier = modifier.fillMaxWidth().align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = Typography.bodySmallBold.copy(
                    color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()
                )
            )
        }
    }
}
