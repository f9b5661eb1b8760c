/*
 * Holds three prebuilt composable lambdas (a title, a single-line subtitle and a pencil icon) as
 * JVM static fields of a nested object, so each is created once when the object initializes and is
 * shared by every caller. The two text lambdas read the current translation resolver from
 * LocalTranslations at composition time and resolve a looked-up key to the displayed text. They
 * tag the Text with a second looked-up string. Colors and typography come from the shared theme
 * attributes.
 */
package com.sc.feature_profile.ui.profile.customise

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import androidx.compose.foundation.layout.RowScope as i0_2
import app.theme.ThemeColor.ThemeAttrColor
import app.theme3.Typography

/**
 * Each composableLambdaInstance call receives false as its second argument, so none of these
 * lambdas is created as a tracked lambda.
 */
internal object ComposableSingletons {

    /**
     * Composable lambdas used by the UpdateNickNameList composables.
     */
    object UpdateNickNameListKt {
        /**
         * Composable lambda of the title.
         */
        @JvmField
        val titleLambda: ComposableLambda = composableLambdaInstance(
            -164_349_327,
            false,
        ) @Composable { _: i0_2 ->
            val resolver = LocalTranslations.current
            // The resolver is called with null as its second argument, so the title text depends
            // only on the looked-up key; it is drawn in the inverted text color with the small
            // bold body style.
            Text(
                text = resolver.resolve(
                    StringLookup.get(18572),
                    null,
                ),
                modifier = Modifier.testTag(StringLookup.get(18573)),
                color = ThemeAttrColor.Global.TextColorInvertedAttr.composeColor(),
                style = Typography.bodySmallBold,
            )
        }

        /**
         * Composable lambda of the subtitle, shown on a single line.
         */
        @JvmField
        val subtitleLambda: ComposableLambda =
            composableLambdaInstance(
                -812_369_437,
                false,
            ) @Composable { _: i0_2 ->
                val resolver = LocalTranslations.current
                // With maxLines = 1 and TextOverflow.Visible, the subtitle stays on one line, and
                // text wider than its bounds is drawn past them rather than being clipped or
                // ellipsized.
                Text(
                    text = resolver.resolve(
                        StringLookup.get(34520),
                        null,
                    ),
                    modifier = Modifier.testTag(StringLookup.get(34521)),
                    color = ThemeAttrColor.Global.ColorBlueAttr.composeColor(),
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = Typography.bodyMedium,
                )
            }

        /**
         * Composable lambda of the pencil icon.
         */
        @JvmField
        val pencilIconLambda: ComposableLambda =
            composableLambdaInstance(
                -2_074_595_843,
                false,
            ) @Composable {
                // Unlike the text lambdas, this one declares no parameter and reads no
                // translation; it draws the PencilSimple icon at size 16 in the same blue as the
                // subtitle.
                ProtonIcon(
                    ProtonIcons.PencilSimple,
                    color = ThemeAttrColor.Global.ColorBlueAttr,
                    size = 16.dp,
                )
            }
    }
}
