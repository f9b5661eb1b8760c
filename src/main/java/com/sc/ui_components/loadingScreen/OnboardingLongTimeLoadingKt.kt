/*
 * Builds a long-running onboarding wait screen in Compose: a full-bleed background image, a
 * header, a static progress bar and a white rounded card whose body shows a spinner-style loader,
 * a status message and an optional subtitle. The outer composable lays out the layers in a
 * BoxWithConstraints so that both the card and the bar area are sized from the available height.
 * The body composable owns the only state, a message that is swapped once after a fixed delay.
 */
package com.sc.ui_components.loadingScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_utils.hasContent
import com.sc.ui_components.R
import com.sc.ui_components.header.OnBoardingScreenHeader
import com.sc.ui_utils.BackPressHandler
import eqwhbtf.an_2
import kotlinx.coroutines.delay
import app.i18n.Translations
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Draw order matters: the card is composed after the bar area, so it paints over whatever part of
 * the bar extends below the card's top edge. progressBarWidth is a fraction expected above 0.1,
 * since 0.1 is subtracted before use.
 */
@Composable
fun OnboardingLongTimeLoadingWithHeader(
    progressBarWidth: Float = .1f,
    subTitle: String? = null,
) {
    // The handler gets an empty lambda, so the back action wired here does nothing while this
    // screen is shown.
    BackPressHandler(
        onBackPressed = {},
    )

    BoxWithConstraints {
        val screenHeight = maxHeight
        // Despite the name, this is 85% of the height in dp, as a Double; a 800dp-tall box gives
        // 680.0.
        val imageHalfHeight = screenHeight.value * 0.85
        val image = painterResource(R.drawable.unified_background)
        val progressHeight = 24.dp

        Image(
            painter = image,
            contentDescription = an_2.a(49502),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        Box(Modifier.fillMaxSize()) {
            OnBoardingScreenHeader(
                title = an_2.a(49503),
                backButtonAction = {},
                threeDotsButtonAction = {},
                showHeaderButtons = false,
            )

            // fake progress bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((10 + imageHalfHeight).dp)
                    .align(Alignment.BottomStart)
                    .systemBarsPadding(),
            ) {
                Column {
                    Row {
                        Image(
                            painter = painterResource(com.sc.ui_resources.R.drawable.vector_822),
                            contentDescription = null,
                            modifier = Modifier.height(progressHeight),
                        )
                        // The fill length is progressBarWidth minus 0.1 of the row width: the
                        // default 0.1 yields zero and 0.6 yields 0.5. The -4dp offset tucks the
                        // fill under the cap image so the two read as one bar.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth(progressBarWidth - .1f)
                                .offset(x = (-4).dp)
                                .height(progressHeight)
                                .clip(RoundedCornerShape(0.dp, 8.dp, 8.dp, 0.dp))
                                .background(ThemeColor.ResourceColor.BrandBlueRes.composeColor()),
                        )
                    }
                }
            }
            // Top corners of 20dp and 60dp give the card its uneven rounded top, and the bottom
            // stays square against the screen edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHalfHeight.dp)
                    .clip(RoundedCornerShape(20.dp, 60.dp, 0.dp, 0.dp))
                    .background(Color.White)
                    .align(Alignment.BottomCenter)
                    .systemBarsPadding(),
            ) {
                OnboardingLongTimeLoadingBody(subTitle)
            }
        }
    }
}

@Composable
fun OnboardingLongTimeLoadingBody(subTitle: String? = null) {
    // remember keeps the message across recompositions but resets it to the first text if the body
    // leaves and re-enters composition.
    var text by remember {
        mutableStateOf(Translations.translate(an_2.a(21087)))
    }

    // Keyed on Unit, so the effect runs once per entry into composition; leaving earlier cancels
    // the delay, and the second message is never shown.
    LaunchedEffect(key1 = Unit) {
        delay(10_000)
        text = Translations.translate(an_2.a(33522))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.dp)
            .wrapContentWidth(Alignment.CenterHorizontally),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingScreen()

        Text(
            text = text,
            modifier = Modifier.padding(top = 10.dp),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            textAlign = TextAlign.Center,
            style = Typography.bodyMediumBold,
        )
        Spacer(Modifier.height(20.dp))
        // With the default null or no content, the subtitle is skipped and only the fixed 20dp
        // spacer remains below the message.
        if (hasContent(subTitle)) {
            Text(
                text = subTitle!!,
                modifier = Modifier.padding(start = 40.dp, end = 40.dp),
                color = ThemeColor.ResourceColor.GreyTextRes.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.bodySmall,
            )
        }
    }
}
