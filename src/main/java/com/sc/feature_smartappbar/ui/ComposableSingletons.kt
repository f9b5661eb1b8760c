/*
 * Top-level composable lambdas for fixed app bar content: one draws the chat bubble icon with a
 * translated label under it, and the other draws a row of bell and chat action icons. Neither
 * reads view model state.
 */
package com.sc.feature_smartappbar.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons2.IconSizes
import app.theme3.Typography
import com.sc.core_config.LocalTranslations
import com.sc.feature_smartappbar.ui.state.AppBarActionState
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor
import eqwhbtf.an_2

val preview: @Composable () -> Unit = {
    ProtonIcon(ProtonIcons.ChatBubble, Modifier.fillMaxWidth(), size = IconSizes.defaultSize)
    val label = LocalTranslations.current.getString(an_2.a(14173), null)
    Text(
        label,
        Modifier.padding(top = 3.dp),
        Color.DarkGray,
        textAlign = TextAlign.Center,
        style = Typography.labelSmall
    )
}

val appBarActionIcons: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each icon gets a fresh default AppBarActionState, so no unread counts or navigation from
        // a view model reach it.
        AppbarActionIconContent(ActionIconType.BELL, AppBarActionState(), ThemeColor.ResourceColor.BlackRes)
        AppbarActionIconContent(ActionIconType.CHAT_SMILEY, AppBarActionState(), ThemeColor.ResourceColor.BlackRes)
    }
}
