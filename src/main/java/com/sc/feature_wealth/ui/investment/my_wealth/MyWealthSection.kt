/*
 * Renders a tappable, bordered white Card whose body is the shared lambda from
 * ComposableSingletons. A tap first records an analytics action through the view model's tracker.
 * It then navigates to WealthRoutes.MY_WEALTH through the view model's lazily held navigator, so
 * both steps depend on the WealthViewModel passed in.
 */
package com.sc.feature_wealth.ui.investment.my_wealth

import unnamed.OperationAnalyticsID
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.feature_wealth.ui.viewmodel.WealthViewModel
import strings.StringLookup
import app.theme.ThemeColor

@Composable
fun MyWealthSection(wealthViewModel: WealthViewModel) {
    // The corners are 15.dp top-start, 0.dp top-end, 15.dp bottom-end and 5.dp bottom-start, and
    // remember keeps the shape across recompositions.
    val shape = remember {
        val cornerRadius = 15.dp
        RoundedCornerShape(cornerRadius, 0.dp, cornerRadius, 5.dp)
    }
    val horizontalPadding = 15.dp
    val modifier =
        Modifier
            .testTag(StringLookup.get(47416))
            .padding(start = horizontalPadding, end = horizontalPadding, bottom = 10.dp)
            .clickable(enabled = true) {
                wealthViewModel.getAnalytics().trackAction(OperationAnalyticsID.PersonalisedIdeasActionCTA.value)
                val routes = WealthRoutes.MY_WEALTH
                // The wealth navigator is reached only when the card is tapped.
                wealthViewModel.portfolioTracker.navigateWealthRouteOptional(routes, StringLookup.get(25858))
            }
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = Color.White,
        contentColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
        border = BorderStroke(1.dp, ThemeColor.ResourceColor.ThemeLightBlueFf5Res.composeColor()),
        elevation = 0.dp,
        content = ComposableSingletons.myWealthSectionLambda
    )
}
