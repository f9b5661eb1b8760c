/*
 * Cycles a list of messages on a timer, crossfading from one to the next. A coroutine started on
 * entry advances a remembered index that wraps at the list's end, and Crossfade renders styled
 * text for each index it is showing, with optional coloured lookup strings on both sides.
 */
package com.sc.feature_authentication.ui.welcome.carousel

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import crypto.StringLookup
import kotlinx.coroutines.delay

@Composable
fun WelcomeCarousel(
    messages: List<String>?,
    carouselDuration: Long,
    displayTearDrops: Boolean
) {
    // A null list draws nothing and starts no timer.
    if (messages == null) return

    val fadeDuration = 500
    var currentIndex by remember { mutableStateOf(0) }
    // The key is a lookup value, so the loop restarts only when that value changes, not when
    // messages or carouselDuration do.
    LaunchedEffect(StringLookup.get(41659)) {
        // Each step waits the display time plus the fade, so with carouselDuration 3000 the
        // message changes every 3500 ms.
        delay(carouselDuration + fadeDuration)
        while (true) {
            // mod wraps the index, so with three messages 2 becomes 0.
            currentIndex = (currentIndex + 1).mod(messages.size)
            delay(carouselDuration + fadeDuration)
        }
    }
    Crossfade(
        targetState = currentIndex, animationSpec = tween(fadeDuration)
    ) { messageIndex ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 33.5.dp),
                text = buildAnnotatedString {
                    // Both coloured pieces appear together or not at all, as set by
                    // displayTearDrops.
                    if (displayTearDrops) {
                        withStyle(SpanStyle(color = ThemeColor.ResourceColor.BrandBlueRes.composeColor())) {
                            append(StringLookup.get(25881))
                        }
                    }
                    append(messages[messageIndex]) // Append messages[currentIndex]
                    if (displayTearDrops) {
                        withStyle(SpanStyle(color = ThemeColor.ResourceColor.BrandGreenRes.composeColor())) {
                            append(StringLookup.get(25882))
                        }
                    }
                },
                color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                style = Typography.headlineSmall
            )
        }
    }
}
