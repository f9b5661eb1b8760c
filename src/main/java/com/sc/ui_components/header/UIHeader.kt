/*
 * Builds a screen header in Compose: a title row with a close button, a translated subtitle and,
 * when enabled, a step counter above a gradient progress bar. UIHeader reads everything from a
 * UIHeaderEntity and passes title and subtitle through the toolbar's translate. It treats maxLines
 * as the current step and minLines as the total. Their ratio is animated and given to StepLine as
 * the filled fraction, while StepIndicator shows the same two numbers as text.
 */
package com.sc.ui_components.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor as AppColors
import com.google.accompanist.insets.statusBarsPadding
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import typography.AppTypography

/**
 * Shows the step count aligned to the end: a highlighted text joining a translated label, a
 * looked-up separator and the step number, then a muted separator and the muted total, each 3 dp
 * apart.
 */
@Composable
fun StepIndicator(
    modifier: Modifier = Modifier,
    step: Int,
    totalSteps: Int
) {
    val toolbarLocal = LocalTranslations.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            toolbarLocal.translate(StringLookup.decode(33109), null) + StringLookup.decode(33110) + step,
            style = AppTypography.label,
            color = AppColors.Foreground.Highlight.color()
        )
        Text(
            StringLookup.decode(33111),
            modifier = Modifier.padding(start = 3.dp),
            style = AppTypography.label,
            color = AppColors.Foreground.Muted.color()
        )

        Text(
            totalSteps.toString(),
            modifier = Modifier.padding(start = 3.dp),
            style = AppTypography.label,
            color = AppColors.Foreground.Muted.color()
        )
    }
}

/**
 * Draws a full-width Divider as the track and overlays a 5 dp bar whose width is progress times
 * the available width, so 0.5 fills half; the default of 0 shows only the track.
 */
@Composable
fun StepLine(modifier: Modifier = Modifier, progress: Float = 0f) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        Divider()
        // Only the end corners are rounded, at 50 percent of the height, giving the filled part a
        // square start and a round leading edge.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .height(5.dp)
                .clip(
                    RoundedCornerShape(
                        topStartPercent = 0,
                        topEndPercent = 50,
                        bottomEndPercent = 50,
                        bottomStartPercent = 0
                    )
                )
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0, 166, 71, 255), Color(54, 105, 242, 255))
                    )
                )
        )
    }
}

/**
 * Puts the title on the left and a close button on the right of one row, inset 15 dp at the sides
 * and 24 dp from the top.
 */
@Composable
internal fun Title(title: String, modifier: Modifier = Modifier, onCloseBtnClick: () -> Unit) {
    Column(
        modifier = modifier.padding(start = 15.dp, top = 24.dp, end = 15.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppColors.Foreground.Primary.color(),
                style = AppTypography.title,
                textAlign = TextAlign.Left
            )
            // Fixed at 24.5 dp both ways; the test tag lets UI tests find the button.
            IconButton(
                onClick = onCloseBtnClick, modifier = Modifier
                    .defaultMinSize(24.5.dp, 24.5.dp)
                    .size(24.5.dp)
                    .testTag(StringLookup.decode(33114)), content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            )
        }
    }

}

@Composable
fun UIHeader(modifier: Modifier = Modifier, headerEntity: UIHeaderEntity) {
    // Multiplying by 1f makes the division floating point: maxLines 2 and minLines 4 give 0.5,
    // where integer division would give 0.
    val step = headerEntity.maxLines * 1f / headerEntity.minLines
    // Called outside the if, so the animation state survives toggling showHeaderButtons; a changed
    // ratio slides the bar from its previous value instead of jumping.
    val animateFloat: Float by animateFloatAsState(targetValue = step)

    // The outer column takes the status bar inset and the entity's background colour; the caller's
    // modifier goes to the inner column instead.
    Column(
        modifier = Modifier
            .testTag(StringLookup.decode(33116))
            .statusBarsPadding()
            .background(headerEntity.style.color())
    ) {
        val toolbarLocal = LocalTranslations.current
        Title(title = toolbarLocal.translate(headerEntity.title, null),
            onCloseBtnClick = headerEntity.backButtonAction::invoke)

        Column(modifier = modifier
            .fillMaxWidth()
            .padding(top = 17.dp)) {

            val subtitleDesc = toolbarLocal.translate(headerEntity.subtitle, null)
            Text(
                text = subtitleDesc, modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .testTag(StringLookup.decode(33117)),
                style = AppTypography.body.copy(color = AppColors.Body.Default.color())
            )
            // maxLines is shown as the current step and minLines as the total, matching the ratio
            // used for the bar.
            if (headerEntity.showHeaderButtons) {
                StepIndicator(
                    modifier = Modifier.padding(top = 24.dp, end = 12.dp),
                    step = headerEntity.maxLines,
                    totalSteps = headerEntity.minLines
                )
                StepLine(
                    modifier = Modifier.padding(top = 4.dp),
                    progress = animateFloat
                )
            } else {
                // Reserves fixed vertical space in place of the indicator and bar.
                Spacer(modifier = Modifier.height(47.dp))
            }
        }

    }
}
