/*
 * Draws the top bar for an insurance details screen: a back button, a title that animates whenever
 * it changes, and a chat action group on the right. The outer row lets the unweighted action group
 * take its natural width first, and the weighted left row fills whatever width remains.
 */
package com.sc.feature_wealth.ui.insurance.insurance_details

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.AppBarChatActionGroup
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.topbar.TopBarIconButton
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2 as an
import theme.SCTheme
import app.icons2.IconSizes
import androidx.compose.animation.ExperimentalAnimationApi

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun InsuranceDetailsAppBar(
    backButtonCallback: () -> Unit,
    title: String,
    moduleName: ModuleName,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(SCTheme.attrColors.globalBackgroundColor),
    ) {
        // The 22 dp top padding applies only to the back button and title, so they sit lower than
        // the action group.
        Row(
            modifier = Modifier
                .padding(top = 22.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button only calls backButtonCallback, so the caller decides what going back
            // does.
            TopBarIconButton(
                click = backButtonCallback,
                icons = ProtonIcons.ArrowLeftOverride,
                size = IconSizes.small.value,
                modifier = Modifier.testTagAndContentDescription(an.a(46888)),
            )
            // The animation runs only when the title string changes. The new title slides in from
            // the right by its full width while the old one slides out to the left, both over 500
            // ms with fades. Clipping keeps the moving text inside this slot.
            AnimatedContent(
                modifier = Modifier
                    .padding(end = 24.dp)
                    .weight(1f),
                targetState = title,
                transitionSpec = {
                    slideInHorizontally(animationSpec = tween(500)){  it } + fadeIn() with
                            slideOutHorizontally(animationSpec = tween(500)){  -it } +
                            fadeOut() using SizeTransform(clip = true)
                },
                content = {
                    Row (modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // One line only, so a long title cannot make the bar taller.
                        BasicText(
                            text = it,
                            maxLines = 1,
                        )
                    }
                }
            )
        }
        Row {
            // The moduleName is passed through unchanged.
            AppBarChatActionGroup(
                moduleName = moduleName,
            )
        }
    }
}
