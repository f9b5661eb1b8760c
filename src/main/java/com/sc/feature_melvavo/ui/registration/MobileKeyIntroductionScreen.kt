/*
 * Renders the introduction screen for mobile key registration as a full-height, scrollable Compose
 * column: an optional more-info link, an illustration, a title, a subtitle and a begin button.
 * When it first appears, it stamps the session start time and sends one analytics event.
 * Navigation belongs to the caller through two lambdas. Apart from its scroll state, the screen
 * keeps no state of its own. MoreInfoSection draws the right-aligned link, and tapping it calls
 * showMoreInfoPage.
 */
package com.sc.feature_melvavo.ui.registration

import app.analytics.SessionTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.systemBarsPadding
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.feature_melvavo.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.icons2.IconSizes
import app.i18n.translate
import java.util.Date
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
fun MobileKeyIntroductionScreen(
    modifier: Modifier = Modifier,
    hasMoreInfo: Boolean,
    showMoreInfoPage: () -> Unit,
    openScMobileKeyScreen: () -> Unit
) {

    // Resolved from Koin during composition, so a StandardAnalytics binding must be registered
    // before this screen is shown.
    val analytics: StandardAnalytics = get()

    // Keyed on Unit, so the block runs once each time the screen enters composition and is not
    // repeated on recomposition; leaving and returning stamps a fresh start time and sends the
    // event again.
    LaunchedEffect(Unit) {
        // The start time is set before the event is sent, so anything reading SessionTimer when
        // the event fires already sees this screen's start.
        SessionTimer.startTime = Date()
        analytics.trackScreen(AppKey.MobileKeyRegistrationIntro.value)
    }

    // Modifier order matters: the background comes before padding, so the padded area is coloured
    // too; system-bar insets are added inside the fixed padding; scrolling is applied last, around
    // the content.
    Column(
        modifier = modifier
            .semantics {
                contentDescription =
                    StringLookup.get(6733)
            }
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.color())
            .fillMaxSize()
            .padding(top = 40.dp, bottom = 15.dp)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When false, nothing takes this slot and the image sits directly under the top padding.
        if (hasMoreInfo) {
            MoreInfoSection(
                showMoreInfoPage = showMoreInfoPage
            )
        }

        // A null description marks the illustration as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_mobile_key_registration_intro),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 35.dp, end = 35.dp, top = 30.dp)
        )

        // The title and subtitle text comes from Translations.get, using keys returned by
        // StringLookup.
        Text(
            text = translate(StringLookup.get(3278)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 30.dp),
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.color(),
            textAlign = TextAlign.Center,
            style = Typography.title
        )

        Text(
            text = translate(StringLookup.get(3279)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 20.dp),
            color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.color(),
            textAlign = TextAlign.Center,
            style = Typography.subtitle1
        )

        // Weight gives this spacer the column's leftover height once the fixed-size children are
        // measured, keeping the button apart from the text above.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )

        // The click goes straight to the caller's lambda. The text takes the content colour that
        // ProtonButton provides, so it follows the button's own colour.
        ProtonButton(
            modifier = Modifier
                .semantics {
                    // This description replaces what accessibility services would otherwise read
                    // for the button.
                    contentDescription = StringLookup.get(33413)
                }
                .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                .fillMaxWidth(),
            content = {
                Text(
                    text = translate("mobile_key_registration_intro_btn_begin"),
                    style = Typography.button,
                    textAlign = TextAlign.Center
                )
            },
            onClick = openScMobileKeyScreen
        )

    }
}

/**
 * Draws an info icon with a label at the right edge of a full-width column, and calls
 * showMoreInfoPage when either one is tapped.
 */
@Composable
fun MoreInfoSection(
    showMoreInfoPage: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The clickable and the semantics sit on the Row, so the icon and the label form one tap
        // target with a single spoken description.
        Row(
            modifier = Modifier
                .clickable(
                    onClick = showMoreInfoPage
                )
                .semantics {
                    contentDescription = StringLookup.get(25625)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon takes the colour attribute itself, while the Text below gets the resolved
            // color() of the same attribute, so both match.
            ProtonIcon(
                icon = ProtonIcons.Info,
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
                size = IconSizes.defaultSize
            )

            Text(
                text = translate(StringLookup.get(3283)),
                modifier = Modifier
                    .padding(start = 5.dp),
                color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.color(),
                style = Typography.caption
            )
        }
    }
}
