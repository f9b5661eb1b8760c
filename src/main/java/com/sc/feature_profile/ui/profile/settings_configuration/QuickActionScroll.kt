/*
 * Renders a horizontally scrollable row of 32dp buttons, one per item, and scrolls the row toward
 * the selected one. The selected button reports its centering scroll target into animatedOffset. A
 * LaunchedEffect keyed on that value animates the scroll over 300 ms, then resets the value to
 * zero. Clicks only pass the index to onItemClick, so the caller owns selectedIndex and must
 * recompose with a new value for the highlight to move.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.domain.fields.NestedItem
import app.settings.icons.SettingsIconMapper
import kotlinx.coroutines.launch
import strings.EncodedStrings
import theme.AppColors

/**
 * If selectedIndex matches no item (for example -1), no button is highlighted and no automatic
 * scroll happens.
 */
@Composable
fun QuickActionScroll(
    selectedIndex: Int,
    quickActions: List<NestedItem>,
    onItemClick: (index: Int) -> Unit
) {
    val scrollState = rememberScrollState()
    // Pending scroll target in pixels. Zero means nothing is pending, because only positive values
    // trigger the effect.
    val animatedOffset = remember { mutableStateOf(0f) }
    // Visible width of the row in pixels, measured inside the padding.
    val rowWidth = remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()

    // Эффект для анимированной прокрутки
    LaunchedEffect(animatedOffset.value) {
        // The reset to 0 after each animation restarts this effect once more, and this check makes
        // that restart do nothing.
        if (animatedOffset.value > 0) {
            // The animation runs in the remembered scope, so a key change that restarts the effect
            // does not cancel a scroll already in progress.
            scope.launch {
                scrollState.animateScrollTo(
                    value = animatedOffset.value.toInt(),
                    animationSpec = tween(300)
                )
                // Clears the target so that the same offset reported again later still counts as a
                // change and scrolls again.
                animatedOffset.value = 0f
            }
        }
    }

    // Padding comes before horizontalScroll, so the insets stay fixed while the content scrolls
    // inside them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.Tokens.Background.color())
            .padding(start = 15.dp, top = 20.dp, bottom = 10.dp)
            .onGloballyPositioned { rowWidth.value = it.size.width }
            .horizontalScroll(scrollState)
            .testTag(EncodedStrings.get(14558))  // Тег для всего ряда
    ) {
        quickActions.forEachIndexed { index, item ->
            val iconName = item.icon
            // When the icon is null, the mapper is skipped and iconResId stays null.
            val iconResId = iconName?.let { SettingsIconMapper.iconIdForSetting(it) }

            // Only the selected button gets the test tag and the position callback, so it alone
            // drives the scrolling.
            val buttonModifier = if (selectedIndex == index) {
                Modifier
                    .padding(end = 10.dp)
                    .testTag(EncodedStrings.get(14560))
                    .size(32.dp)
                    .align(Alignment.CenterVertically)
                    .onGloballyPositioned { coordinates ->
                        val screenWidth = rowWidth.value
                        // Position within the scrolled content, so it does not depend on the
                        // current scroll offset.
                        val itemPosition = coordinates.positionInParent().x

                        // Центрируем выбранный элемент
                        val targetOffset = itemPosition - (screenWidth / 2f) +
                                (coordinates.size.width / 2f)

                        // A target of zero or less, such as a button at or left of the window
                        // edge, is ignored, so the row never scrolls back on its own.
                        if (targetOffset > 0) {
                            animatedOffset.value = targetOffset
                        }
                    }
            } else {
                Modifier
                    .padding(end = 10.dp)
                    .size(32.dp)
                    .align(Alignment.CenterVertically)
            }

            Button(
                modifier = buttonModifier,
                contentPadding = PaddingValues(start = 12.dp, top = 6.dp, end = 10.dp, bottom = 6.dp),
                colors = if (index == selectedIndex) {
                    ButtonDefaults.buttonColors(
                        backgroundColor = AppColors.Tokens.SelectedBackground.color(),
                        contentColor = AppColors.Tokens.SelectedContent.color(),
                    )
                } else {
                    ButtonDefaults.buttonColors(
                        backgroundColor = AppColors.Tokens.Background.color(),
                        contentColor = AppColors.Tokens.Content.color(),
                    )
                },
                shape = RoundedCornerShape(20.dp),
                border = BorderStroke(1.dp, AppColors.Tokens.Border.color()),
                onClick = { onItemClick(index) }
            ) {
                // Иконка элемента
                QuickActionScrollItem(iconResId, item, index, selectedIndex)
            }
        }
    }
}
