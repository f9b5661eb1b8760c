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
import d0.i0_2
import d0.j
import eqwhbtf.an_2
import app.theme.ThemeColor.ThemeAttrColor

internal val logoutButtonContent: @Composable i0_2.() -> Unit = {
    ProtonIcon(
        icon = ProtonIcons.SignOut,
        tint = ThemeAttrColor.Global.Color.BlueAttr
    )
    Text(
        text = LocalTranslations.current.resolve(an_2.a(32978), null),
        modifier = Modifier.j(3.dp)
    )
}
