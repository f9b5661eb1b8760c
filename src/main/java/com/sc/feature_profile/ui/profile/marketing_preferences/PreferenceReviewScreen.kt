/*
 * Shows a review page listing the marketing preference items that are about to be saved, with a
 * header, a scrolling body and a bottom button bar. The view-model overload reads the header,
 * buttons and preference list from MarketingPreferencesViewModel and hands them to the stateless
 * overload. The stateless overload lays out the screen and sends button taps to the caller's
 * callbacks. PreferenceReviewScreen draws the list itself through ReviewTable.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import ui.actionbutton.UIActionButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.sc.feature_profile.ui.profile.marketing_preferences.common.ReviewTable
import com.sc.ui_components.bottom_container.UIBottomContainer
import com.sc.ui_components.bottom_container.UIButtonBar
import com.sc.ui_components.header.UIHeader
import com.sc.ui_components.header.UIHeaderEntity
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2
import app.marketing.preferences.PreferenceItem
import app.theme.ThemeColor

/**
 * All three callbacks default to no-ops, so the screen can be drawn, for example in a preview,
 * without wiring any navigation.
 */
@Composable
fun PreferenceReview(
    modifier: Modifier = Modifier,
    header: UIHeaderEntity,
    actionButtons: List<UIActionButton>,
    updatedItems: List<PreferenceItem>,
    onBackToSetting: () -> Unit = {},
    onSubmit: () -> Unit = {},
    backToMenu: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .systemBarsPadding()
            .fillMaxSize()
            .clipToBounds()
    ) {
        // The header is copied with backToMenu as its back action, so any back action already set
        // in the header entity is replaced. In the bottom bar, every action button calls onSubmit
        // whichever one is tapped, and the bar's back click calls onBackToSetting.
        Scaffold(
            topBar = {
                UIHeader(
                    header = header.copy(backButtonAction = backToMenu),
                )
            },
            bottomBar = {
                UIBottomContainer(buttons = actionButtons, layout = UIButtonBar.UIButtonLayout.VStack,
                    onButtonClick = { onSubmit() }, onBackClick = { onBackToSetting() }, hasShadow = false)
            }
        ) {
            // Scaffold's content padding is applied first, so the scrolling area sits between the
            // top and bottom bars instead of under them.
            Box(
                modifier =
                    Modifier
                        .padding(it)
                        .fillMaxSize()
                        .background(ThemeColor.Background.Page.color())
                        .verticalScroll(rememberScrollState())
            ) {
                PreferenceReviewScreen(preferences = updatedItems)
            }
        }
    }
}

@Composable
fun PreferenceReview(
    viewModel: MarketingPreferencesViewModel,
    onBackToSetting: () -> Unit = {},
    onSubmit: () -> Unit = {},
    backToMenu: () -> Unit = {}
) {

    // The modifier only adds a test tag and content description.
    PreferenceReview(
        header = viewModel.secondaryHeader,
        actionButtons = viewModel.buttons,
        updatedItems = viewModel.preferences,
        onBackToSetting = onBackToSetting,
        onSubmit = onSubmit,
        backToMenu = backToMenu,
        modifier = Modifier.testTagAndContentDescription(an_2.a(34792)),
    )

}

@Composable
fun PreferenceReviewScreen(preferences: List<PreferenceItem>) {
    // The content is inset 35dp on each side, and the spacer adds 28dp above the table.
    Column (
        modifier = Modifier
            .padding(horizontal = 35.dp)
            .testTagAndContentDescription(an_2.a(34794))
    ) {
        Spacer(Modifier.height(28.dp))
        ReviewTable(preferences)
    }
}
