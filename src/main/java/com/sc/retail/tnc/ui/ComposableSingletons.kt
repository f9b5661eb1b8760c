/*
 * Holds ready-made composable lambdas for terms screens: a close-style icon, a card title, and a
 * download row with an icon and a link-coloured label. Labels are looked up at composition time
 * through LocalTranslations, using keys from an_2.a.
 */
package com.sc.retail.tnc.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import app.icons2.IconSizes
import app.theme.ThemeColor
import app.theme3.Typography

val closeIconContent: @Composable () -> Unit = {
    ProtonIcon(
        icon = ProtonIcons.XSolid,
        color = ThemeColor.ResourceColor.BlackOpacity0Res,
        size = 20.dp,
    )
}

val termsTitleContent: @Composable RowScope.() -> Unit = {
    val translator = LocalTranslations.current
    val text = translator.translate(an_2.a(31948), null)
    Text(
        text = text,
        style = Typography.cardTitle,
    )
}

val downloadRowContent: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon tint and the label colour both come from GlobalColorBlueAttr.
        ProtonIcon(
            icon = ProtonIcons.Download,
            color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
            size = IconSizes.defaultSize,
        )
        val translator = LocalTranslations.current
        val text = translator.translate(an_2.a(38360), null)
        // The label's 5.dp start padding is the only space between it and the icon.
        Text(
            text = text,
            modifier = Modifier.padding(start = 5.dp),
            color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
            style = Typography.bodyMedium.copy(lineHeight = 18.62.sp),
        )
    }
}

val `lambda-4`: @Composable () -> Unit = {
}

val `lambda-5`: @Composable () -> Unit = {
}
