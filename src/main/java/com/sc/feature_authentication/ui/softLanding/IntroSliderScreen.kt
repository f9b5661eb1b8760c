package com.sc.feature_authentication.ui.softLanding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.theme.FontSize

import androidx.compose.foundation.layout.RowScope

import eqwhbtf.an_2

import theme.NitroTheme

/**
 * XL variant of the intro slider text.
 */
internal val introSliderXlText: @Composable RowScope.() -> Unit = {
    Text(
        text = LocalTranslations.current.getString(an_2.a(39269), null),
        color = NitroTheme.Colors.Heading.color(),
        fontSize = FontSize.XL.sp,
    )
}

/**
 * L variant of the intro slider text.
 */
internal val introSliderLText: @Composable RowScope.() -> Unit = {
    Text(
        text = LocalTranslations.current.getString(an_2.a(29398), null),
        color = NitroTheme.Colors.Primary.color(),
        fontSize = FontSize.L.sp,
    )
}
