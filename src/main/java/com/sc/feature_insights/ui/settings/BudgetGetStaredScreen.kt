/*
 * Builds the introductory screen that presents budget features, with a fixed header, a scrolling
 * middle section and a fixed bottom action. The two callbacks pass unchanged from
 * BudgetGetStaredScreen into BudgetGetStartedContent. onClose goes to the header's cross and
 * navigationToBudgeSetting goes to the bottom button. All visible text is resolved through
 * LocalTranslations during composition. BudgetWallScreen draws each feature card, pairing a
 * drawable with a title and a body string.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.R
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.popupscreen.ScreenHeader
import app.theme.ThemeColor
import app.theme3.Typography
import app.localization.renderOptionalContent
import androidx.compose.ui.text.style.TextAlign
import crypto.StringLookup
import eqwhbtf.an_2

/**
 * Thin entry point that hands both callbacks straight to BudgetGetStartedContent, so the content
 * composable can be reused without the wrapper.
 */
@Composable
fun BudgetGetStaredScreen(
    navigationToBudgeSetting: () -> Unit,
    onClose: () -> Unit
) {
    BudgetGetStartedContent(navigationToBudgeSetting = navigationToBudgeSetting, onClose = onClose)
}

@Composable
fun BudgetGetStartedContent(
    navigationToBudgeSetting: () -> Unit,
    onClose: () -> Unit) {
    // Three stacked columns fill the screen: a header, then the weighted scroll area, then the
    // bottom bar, so only the middle part scrolls.
    Column(
        Modifier
            .fillMaxSize()
            .background(ThemeColor.ResourceColor.WhiteLightRes.composeColor())) {
        //header
        Column(
            Modifier
                .fillMaxWidth()
                .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
                .systemBarsPadding(start = false, top = true, end = false, bottom = false)
        ) {
            // The cross in the header calls onClose; the title text comes from the translation
            // lookup.
            ScreenHeader(
                modifier = Modifier.fillMaxWidth(),
                title = LocalTranslations.current.resolve(an_2.a(23611), null),
                onCloseClick = onClose
            )
            // A 1dp rule marks the lower edge of the header above the scrolling content.
            Divider(
                color = ThemeColor.ThemeAttrColor.GlobalDividerColorAttr.composeColor(),
                thickness = 1.dp,
            )
        }
        //contentColumn
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f, true)
                .verticalScroll(rememberScrollState())
        ) {
            // Starts the scroll content; the three headline and body texts share 15dp start and
            // 25dp end insets so their left edges line up.
            Text(
                text = LocalTranslations.current.resolve(an_2.a(23613), null),
                modifier = Modifier.padding(start = 15.dp, end = 25.dp, top = 33.dp),
                color = ThemeColor.ResourceColor.BlackLightRes.composeColor(),
                style = Typography.pageTitle
            )
            Text(
                text = LocalTranslations.current.resolve(an_2.a(23614), null),
                modifier = Modifier
                    .padding(start = 15.dp, end = 25.dp, top = 10.dp)
                    .wrapContentHeight(),
                color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
                style = Typography.bodyMediumMuted
            )
            Text(
                text = LocalTranslations.current.resolve(an_2.a(23615), null),
                modifier = Modifier.padding(start = 15.dp, end = 25.dp, top = 47.dp),
                color = ThemeColor.ResourceColor.BlackLightRes.composeColor(),
                style = Typography.pageTitle
            )
            // Each card takes a drawable and its translated title and body. The three cards repeat
            // the same call with different arguments.
            BudgetWallScreen(
                R.drawable.bg_budget_notification,
                LocalTranslations.current.resolve(an_2.a(23616), null),
                LocalTranslations.current.resolve(an_2.a(23617), null)
            )
            // The personalised-alerts card is passed as a lambda to renderOptionalContent, which
            // places its output between the first and second cards.
            renderOptionalContent(onToggleEnabled = {
                BudgetWallScreen(
                    R.drawable.bg_budget_personallized_alerts,
                    LocalTranslations.current.resolve(StringLookup.get(27745), null),
                    LocalTranslations.current.resolve(StringLookup.get(27746), null)
                )
            })
            // Second card, drawn from bg_budget_spend_overview.
            BudgetWallScreen(
                R.drawable.bg_budget_spend_overview,
                LocalTranslations.current.resolve(an_2.a(23618), null),
                LocalTranslations.current.resolve(an_2.a(23619), null)
            )
            // Third card, drawn from bg_budget_by_category, is the last item in the scroll area.
            BudgetWallScreen(
                R.drawable.bg_budget_by_category,
                LocalTranslations.current.resolve(an_2.a(23620), null),
                LocalTranslations.current.resolve(an_2.a(23621), null)
            )
        }
        //bottomColumn
        Column(
            Modifier
                .fillMaxWidth()
                .systemBarsPadding(start = false, top = false, end = false, bottom = true)
                .background(ThemeColor.ResourceColor.WhiteRes.composeColor().copy(alpha = 0.7f))
        ) {
            // The spacers of 25dp above and 32dp below the button set the bottom bar's height
            // around it.
            Spacer(Modifier.height(height = 25.dp))
            // Tapping the button calls navigationToBudgeSetting. height(40dp) comes before the
            // horizontal padding, so the 40dp includes that padding.
            com.sc.ui.proton.button.ProtonButton(
                onClick = navigationToBudgeSetting,
                modifier = Modifier
                    .height(height = 40.dp)
                    .padding(horizontal = 15.dp),
                content = {
                    Text(
                        text = LocalTranslations.current.resolve(StringLookup.get(39036), null),
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                        textAlign = TextAlign.Center,
                        style = Typography.bodyLargeRelaxed
                    )
                }
            )
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * The Box is as large as its largest child and centres both Surfaces, so the text panel sits over
 * the middle of the image card.
 */
@Composable
fun BudgetWallScreen(
    pictureResId: Int,
    title: String,
    content: String
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.padding(bottom = 8.dp)
    ) {
        // The 38dp top and 40dp bottom padding make the image card's slot taller than the image
        // itself. clip = true trims the image to the 8dp rounded corners, and shadowElevation is
        // given in pixels, so the 10f shadow looks different on different screen densities.
        Surface(
            modifier = Modifier
                .padding(start = 15.dp, top = 38.dp, end = 15.dp, bottom = 40.dp)
                .wrapContentHeight()
                .graphicsLayer(shadowElevation = 10f, shape = RoundedCornerShape(8.dp), clip = true)
        ){
            // ContentScale.Crop scales the picture to fill its bounds without distortion and cuts
            // off whatever overflows.
            Image(
                painter = painterResource(id = pictureResId),
                contentDescription = an_2.a(49132),
                contentScale = ContentScale.Crop
            )
        }

        // The text panel is inset 33dp against the image card's 15dp, which leaves an 18dp strip
        // of image visible on each side. It has 4dp upper corners and 26dp lower ones.
        Surface(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 33.dp, end = 33.dp)
            .graphicsLayer(
                shadowElevation = 10f,
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomStart = 26.dp, bottomEnd = 26.dp),
                clip = true
            )){
            Column {
                // Text lets an explicit fontSize win over the style's, so the title shows at 16.sp
                // rather than at FontSize.M. Padding comes before background, so the white fill
                // covers only the area inside the padding.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 23.dp, end = 23.dp, top = 20.dp)
                        .background(Color.White),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    fontSize = 16.sp,
                    style = TextStyle(
                        fontSize = FontSize.M.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = ProtonFontFamily,
                        lineHeight = 21.sp
                    )
                )
                // The 14.sp argument overrides the size from bodyMediumMuted. The 22dp bottom
                // padding sets the space between the body text and the panel's rounded lower edge.
                Text(
                    text = content,
                    modifier = Modifier
                        .padding(start = 23.dp, end = 23.dp, top = 8.dp, bottom = 22.dp)
                        .background(Color.White),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    fontSize = 14.sp,
                    style = Typography.bodyMediumMuted
                )
            }
        }
    }
}
