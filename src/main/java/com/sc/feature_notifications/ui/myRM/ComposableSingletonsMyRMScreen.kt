/*
 * Keeps two stateless composable lambdas for the screen, a full-width, start-aligned grey text row
 * and an icon, each built once and reused on every recomposition.
 */
package com.sc.feature_notifications.ui.myRM

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import dimens.Dimens
import stringencryption.StringDecryptor
import app.theme.ThemeColor
import app.theme3.Typography

// Composable lambdas that capture nothing, created once and shared by the screen.
internal object ComposableSingletonsMyRMScreen {
    val `lambda-1059343200` =
        composableLambdaInstance(1059343200, false) @Composable {
            // Start arrangement and start text alignment keep the text flush with the row's start
            // edge, unlike the centred title in the error content.
            Row(modifier = Modifier.fillMaxWidth(fraction = 1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The text is resolved by id from the LocalTranslations value of the composition
                // the lambda runs in, with no default passed.
                Text(text = LocalTranslations.current.resolve(id = StringDecryptor.decrypt(13620), defaultValue = null),
                    color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                    textAlign = TextAlign.Start,
                    style = Typography.bodyMedium)
            }
        }

    val `lambda-1148477233` =
        composableLambdaInstance(1148477233, false) @Composable {
            // Same icon and size as the error content's icon lambda, but a separate instance held
            // by this object.
            ProtonIcon(icon = ProtonIcons.XSolid,
                size = Dimens.iconSize)
        }
}
