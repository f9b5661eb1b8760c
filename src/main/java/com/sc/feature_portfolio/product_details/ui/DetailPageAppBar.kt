/*
 * Builds the product details top bar: a back icon, a title that animates when it changes, and a
 * module-specific action area on the right. The outer row fills the width on the primary
 * background colour. The inner row takes weight 1f, so the trailing action row keeps only its
 * natural width and stays pinned to the end. Title changes are driven only by the `title`
 * argument: AnimatedContent compares the new string with the previous one and runs the slide
 * transition.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.AppBarAction
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.topbar.CustomTopBarBackIcon
import com.sc.ui.proton.topbar.TopBarTitle
import com.sc.ui_utils.extensions.wrapModifier
import eqwhbtf.an_2
import theme.ThemeColors
import tokens.TopBarIconStyle

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ProductDetailsAppBar(
    modifier: Modifier = Modifier,
    backButtonCallback: () -> Unit,
    title: String,
    moduleName: ModuleName,
) {
    Row(modifier = modifier.fillMaxWidth().background(ThemeColors.Background.Primary.color())) {
        // The 22dp top padding applies only to the back icon and the title, not to the trailing
        // action row.
        Row(
            modifier = Modifier.padding(top = 22.dp).weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arguments are positional, so they must stay in the order of
            // CustomTopBarBackIcon's parameters.
            CustomTopBarBackIcon(
                backButtonCallback,
                ProtonIcons.ArrowLeftOverride,
                TopBarIconStyle,
                Modifier.wrapModifier(an_2.a(41663)),
                ThemeColors.Icon.Primary
            )

            // The slides run for 500 ms, while the fades use their default spec. SizeTransform
            // with clip keeps the moving text inside the title's bounds while the width changes.
            AnimatedContent(
                targetState = title,
                modifier = Modifier.padding(end = 24.dp).weight(1f),
                transitionSpec = {
                    // New title slides in from the right, the old one leaves to the left
                    (slideInHorizontally(initialOffsetX = { it }, animationSpec = tween(500)) + fadeIn() with
                        slideOutHorizontally(
                            targetOffsetX = { -it },
                            animationSpec = tween(500)
                        ) + fadeOut()) using SizeTransform(clip = true)
                }
            ) { title ->
                TopBarTitle(text = title)
            }
        }

        Row {
            // The actions shown depend on `moduleName`.
            AppBarAction(moduleName = moduleName)
        }
    }
}
