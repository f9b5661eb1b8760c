/*
 * Holds the logout button content as one module-internal composable lambda: a SignOut icon tinted
 * with the blue theme attribute, then a label resolved through the current LocalTranslations with
 * a null second argument.
 */
package com.sc.feature_profile.ui.profile.items

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import eqwhbtf.an_2
import app.theme.ThemeColor.ThemeAttrColor

internal val logoutButtonContent: @Composable RowScope.() -> Unit = {
    ProtonIcon(
        icon = ProtonIcons.SignOut,
        color = ThemeAttrColor.GlobalColorBlueAttr
    )
    Text(
        text = LocalTranslations.current.resolve(an_2.a(32978), null),
        modifier = Modifier.padding(3.dp)
    )
}
