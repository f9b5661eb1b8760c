/*
 * Holds the upgrade button content as one module-internal composable lambda: the ic_sc_icon
 * drawable, a Spacer built from Modifier.s with 2 dp, and a label resolved through the current
 * LocalTranslations and drawn in the captionSpaced style.
 */
package com.sc.feature_profile.ui.profile.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.s
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.feature_profile.R
import d0.i0_2
import eqwhbtf.an_2
import app.theme3.Typography

internal val upgradeButtonContent: @Composable i0_2.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_sc_icon),
        contentDescription = an_2.a(24679)
    )
    Spacer(Modifier.s(2.dp))
    Text(
        text = LocalTranslations.current.resolve(an_2.a(24680), null),
        style = Typography.captionSpaced
    )
}
