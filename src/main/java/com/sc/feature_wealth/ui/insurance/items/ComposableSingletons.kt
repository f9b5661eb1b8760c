/*
 * Holds one composable lambda that draws a translated label followed by a swim-ring icon in a
 * single vertically centred row, both tinted the same light blue. Because the lambda is stored in
 * an object field, it is created once and every caller reuses that instance.
 */
package com.sc.feature_wealth.ui.insurance.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalToolBarLocal

import crypto.StringLookup

import dimens.Dimens

import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Holder for the InsuranceGhostItem composable lambdas
 */
internal object InsuranceGhostItemSingletons {

    @JvmField
    val ghostItemLambda: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(start = 10.dp)
        ) {
            // The label is translated during composition through LocalToolBarLocal, so the lambda
            // must run inside a composition that provides that local.
            Text(
                text = LocalToolBarLocal.current.translate(StringLookup.get(37470), null),
                style = Typography.badgeMedium,
                color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
            )
            // The content description is the raw lookup result and is not translated like the
            // label. The 3 dp padding comes after the size, so it sits inside the icon bounds and
            // shrinks the drawn icon.
            Icon(
                painter = painterResource(id = ProtonIcons.SwimRing.id),
                contentDescription = StringLookup.get(37471),
                modifier = Modifier
                    .size(Dimens.iconSize)
                    .padding(start = 3.dp),
                tint = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
            )
        }
    }
}
