/*
 * Holds prebuilt composable lambdas for the header screens as single shared instances, so callers
 * reuse one object instead of building a new lambda. The instances are grouped by the screen file
 * they serve. Each one is created through composableLambdaInstance with a fixed integer key and
 * with tracked set to false. OnBoardingScreenHeaderKt supplies a row with an icon and a translated
 * title, plus a separate menu icon. UIHeaderKt supplies an icon drawn from the x_solid drawable,
 * and its initializer builds a header from fixed strings.
 */
package com.sc.ui_components.header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.Color2
import app.icons2.IconSizes
import app.theme.ThemeColor
import app.theme3.Typography
import app.ui.util.ComposableLambdas
import com.sc.ui.proton.R
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import res.painterResource2

internal object ComposableSingletons {

    object OnBoardingScreenHeaderKt {
        /**
         * JvmField exposes each lambda as a plain static field, so Java-side callers read it
         * without a getter.
         */
        @JvmField
        val a = ComposableLambdas.composableLambdaInstance(
            composableFactory = @Composable {

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ProtonIcon(
                        size = IconSizes.large,
                        icon = ProtonIcons.TrustpointWhite,
                        colorResource = ThemeColor.UnspecifiedColor
                    )

                    Text(
                        text = LocalTranslations.current.translate(an_2.a(27859), null),
                        color = Color2.textColor,
                        style = Typography.cardTitle,
                        modifier = Modifier.padding(start = 10.dp)
                    )
                }
            },
            tracked = false,
            key = -2095212107
        )

        @JvmField
        val b = ComposableLambdas.composableLambdaInstance(
            composableFactory = @Composable {
                ProtonIcon(
                    icon = ProtonIcons.ThreeDotMenu,
                    size = IconSizes.large,
                    colorResource = ThemeColor.ResourceColor.WhiteRes
                )
            },
            tracked = false,
            key = -1508960600
        )

    }

    object UIHeaderKt {
        @JvmField
        val a = ComposableLambdas.composableLambdaInstance(
            composableFactory = @Composable {
                // R here is imported from com.sc.ui.proton, so the drawable is looked up in that
                // module's resources, not in ui_components.
                val icon = painterResource2(R.drawable.x_solid)
                Icon(painter = icon, contentDescription = an_2.a(28830), tint = Color2.iconColor,)
            },
            tracked = false,
            key = -1352130750
        )

        init {
            // Created on class initialization; the instance itself is not kept.
            ComposableLambdas.composableLambdaInstance(
                composableFactory = @Composable {
                    UIHeader(headerEntity = UIHeaderEntity(title = an_2.a(46994), subtitle = an_2.a(46995)))
                },
                tracked = false,
                key = -2014781538
            )
        }
    }
}
