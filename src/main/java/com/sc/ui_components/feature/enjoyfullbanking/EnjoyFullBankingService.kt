/*
 * Draws a white rounded card that steers the user toward full banking: a translated heading, a
 * centred illustration, a translatable note, and a clickable link row that calls fullBanking. When
 * registerExperience is given, a second bordered block with its own heading and link is added
 * below. When it is null, that block is not composed at all. Most texts are looked up through
 * LocalUiTranslations, except the inner block's heading, which uses LocalTranslations. The card
 * holds no state, and clicks go straight to the caller's lambdas.
 */
package com.sc.ui_components.feature.enjoyfullbanking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalUiTranslations
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_utils.extensions.testTagAndContentDescription
import app.icons2.IconSizes
import eqwhbtf.an_2
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * notes and quickLinkText default to fixed strings but accept null, and both are passed to
 * translate as keys (null as the empty key), so what appears for null is up to translate.
 * Passing registerExperience alone decides whether the second block exists.
 */
@Composable
@NoCoverageGenerated
fun EnjoyFullBankingService(
    modifier:Modifier=Modifier,
    notes: String? = an_2.a(27061),
    quickLinkText: String? = an_2.a(27062),
    fullBanking: () -> Unit,
    registerExperience: (() -> Unit)? = null,

) {
    val translations = LocalUiTranslations.current

    // Background and border share the same 9.dp shape, so the fill and outline corners match. The
    // padding comes after both, so it insets the content inside the border rather than spacing the
    // card outward. The bottom inset is only 5.dp because the link row adds its own 10.dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                shape = RoundedCornerShape(9.dp)
            )
            .border(
                width = 1.dp,
                color = ThemeColor.ResourceColor.WhiteLighter1Res.composeColor(),
                shape = RoundedCornerShape(9.dp)
            )
            .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 5.dp)
            .testTagAndContentDescription(an_2.a(27063))

    ) {
        Text(
            text = translations.translate(an_2.a(27064), null),
            style = Typography.listTitle.copy(color = ThemeColor.ResourceColor.BlackRes.composeColor())
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = ProtonIcons.Illustration.id),
                contentDescription = an_2.a(27065)
            )
        }
        // notes is treated as a translation key, not as display text.
        Text(
            text = translations.translate(notes.orEmpty(), null),
            style = Typography.listTitle.copy(color = ThemeColor.ResourceColor.BlackRes.composeColor()),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // clickable comes before padding, so the 10.dp padding is part of the tap area.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = fullBanking)
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = translations.translate(quickLinkText.orEmpty(), null),
                style = Typography.badgeLarge.copy(color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.width(5.dp))
            ProtonIcon(
                icon = ProtonIcons.ArrowCircleRight,
                color = ThemeColor.ResourceColor.ThemeLightBlueRes,
                size = IconSizes.defaultSize
            )
        }

        // Checking the lambda for null means the inner block and its click handler exist only when
        // a caller supplies one. The smart cast lets the click call it directly.
        if (registerExperience != null) {
            // The border sits between two paddings. The outer 10.dp bottom leaves space below the
            // outline, and the inner 14/11/14/4 dp insets the text inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .border(
                        width = 1.dp,
                        color = ThemeColor.ResourceColor.GreyBorderRes.composeColor(),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(14.dp, 11.dp, 14.dp, 4.dp),
            ) {

                // This reads LocalTranslations here, not the LocalUiTranslations used elsewhere in
                // the card.
                Text(
                    text = LocalTranslations.current.translate(an_2.a(27066), null),
                    style = Typography.bodySmallBold.copy(
                        color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                        lineHeight = 20.sp
                    ),
                    textAlign = TextAlign.Center
                )
                Row(modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        registerExperience()

                    }
                    .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically


                ) {
                    // The link label is the card's quick-link text, as on the first link row.
                    Text(
                        text = translations.translate(quickLinkText.orEmpty(), null),
                        style = Typography.badgeLarge.copy(color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor()),
                        textAlign = TextAlign.Center

                    )

                    Spacer(modifier = Modifier.width(5.dp))
                    ProtonIcon(
                        icon = ProtonIcons.ArrowCircleRight,
                        color = ThemeColor.ResourceColor.ThemeLightBlueRes,
                        size = IconSizes.defaultSize
                    )
                }

            }
        }
    }
}
