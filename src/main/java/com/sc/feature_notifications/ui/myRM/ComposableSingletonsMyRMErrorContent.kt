/*
 * Keeps four stateless composable lambdas for the error content: a padded full-size error column,
 * a centred title row, a 16 dp spacer and an icon. Each is built once, when the object is first
 * used, and the same instance is handed out every time, so passing one as content makes no new
 * lambda per recomposition. Translations are read only when a lambda runs, so each must be invoked
 * inside a composition.
 */
package com.sc.feature_notifications.ui.myRM

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.feature_notifications.ui.contact.ContactUsErrorContent
import com.sc.feature_notifications.ui.contact.contactUsHorizontalPadding
import com.sc.feature_notifications.ui.contact.contactUsVerticalPadding
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import dimens.Dimens
import localization.getErrorFetchingData
import stringencryption.StringDecryptor
import app.theme.ThemeColor
import app.theme3.Typography

// Composable lambdas that capture nothing, created once and shared by the error content.
internal object ComposableSingletonsMyRMErrorContent {
    /**
     * The integer is the group key the runtime uses to match this lambda across recompositions,
     * and false turns off change tracking. The ColumnScope receiver is ignored, so only the
     * modifiers below place the content.
     */
    val `lambda-1726192865` =
        composableLambdaInstance(1726192865, false) @Composable { _: ColumnScope ->
            Column(modifier = Modifier.fillMaxSize()
                .padding(horizontal = contactUsHorizontalPadding, vertical = contactUsVerticalPadding)
                .testTag(tag = StringDecryptor.decrypt(14630))) {
                // The message always comes from getErrorFetchingData, and the lambda takes no
                // inputs, so this slot shows one fixed error text.
                ContactUsErrorContent(error = getErrorFetchingData())
            }
        }

    val `lambda-749024727` =
        composableLambdaInstance(-749024727, false) @Composable {
            // Arrangement.Center centres the text box within the full-width row, while
            // TextAlign.Center below centres lines that wrap inside it.
            Row(modifier = Modifier.fillMaxWidth(fraction = 1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                Text(text = LocalTranslations.current.resolve(id = StringDecryptor.decrypt(37925), defaultValue = null),
                    color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                    textAlign = TextAlign.Center,
                    style = Typography.cardTitle)
            }
        }

    val `lambda--1697076693` =
        composableLambdaInstance(-1697076693, false) @Composable {
            // Equal height and width give a 16 dp gap whether it is placed in a Row or a Column.
            Spacer(modifier = Modifier.height(height = 16.dp).width(width = 16.dp))
        }

    val `lambda--749151816` =
        composableLambdaInstance(-749151816, false) @Composable {
            ProtonIcon(icon = ProtonIcons.XSolid,
                size = Dimens.iconSize)
        }
}
