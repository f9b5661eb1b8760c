/*
 * Holds two composable lambdas for the NPS survey screen: a themed title and a back row made of a
 * caret and a label. Each lambda resolves its text through the current translations with a lookup
 * key and null arguments, so the text follows whatever translations the enclosing composition
 * provides.
 */
package com.sc.feature_authentication.ui.logout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Because these are vals on an object, every caller shares the same lambda instances.
 */
object ComposableSingletonsNpsSurveyScreenKt {

    // Title text of the survey screen
    val surveyTitle: @Composable () -> Unit = {
        val title = LocalTranslations.current.resolve(StringLookup.lookup(45206), null)
        Text(
            text = title,
            color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
            style = Typography.bodyLargeBold
        )
    }

    // Back caret followed by its label
    val backButton: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // One resource color tints both the caret and, through composeColor, the label, so
            // changing it here recolors both together.
            val color = ThemeColor.ResourceColor.ThemeLightBlueRes
            ProtonIcon(ProtonIcons.CaretLeft, color = color, size = 24.dp)
            val back = LocalTranslations.current.resolve(StringLookup.lookup(10091), null)
            // The 10.dp start padding separates the label from the caret, and the 2.dp top padding
            // shifts the text down within the vertically centred row.
            Text(
                text = back,
                modifier = Modifier.padding(start = 10.dp, top = 2.dp),
                color = color.composeColor(),
                style = Typography.listTitle
            )
        }
    }
}
