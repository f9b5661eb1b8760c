/*
 * Renders a collapsible card made of a header row with an optional toggle arrow and a body that
 * animates in and out when a shared boolean state flips. The text-only overload builds a title
 * plus a one-line preview as the header and a grey paragraph as the body, then delegates to the
 * slot-based overload. That overload owns the card styling (clip, border, colors). It turns arrow
 * clicks or whole-row clicks into a toggle of expandState and passes the current value to the
 * header lambda and to ExpandableContent. PreviewContent and ExpandableContent both wrap
 * AnimatedVisibility, so all visibility follows expandState.value as read during composition.
 */
package com.sc.ui_components.accordion_view

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sc.ui_components.UIVersion
import com.sc.ui_components.ExpandableCardArrowView
import com.sc.ui_utils.extensions.thenIf
import app.theme.ThemeColor
import crypto.StringLookup
import com.sc.retail.logger.Logger

/**
 * Text-based overload. A caller that passes its own expandState can open or close the card from
 * outside, because the delegate reads and flips that same state object.
 */
@Composable
fun ExpandableCard(
    title: String,
    secondLineText: String = StringLookup.get(26132),
    secondLineTextColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr,
    alwaysShowSecondLine: Boolean = true,
    showBorder: Boolean = false,
    borderColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
    isRoundedCorner: Boolean = true,
    expandState: MutableState<Boolean> = remember {
        // The default state is remembered per call site. The card starts collapsed and keeps its
        // open or closed value across recompositions, but not after it leaves composition.
        mutableStateOf(false)
    },
    content: String,
    uiVersion: UIVersion = UIVersion.Nitro6,
) {

    // The arrow and tile callbacks keep their empty defaults here, so a click only runs the toggle
    // and logging inside the delegate.
    ExpandableCard(
        showBorder = showBorder,
        borderColor = borderColor,
        isRoundedCorner = isRoundedCorner,
        expandState = expandState,
        uiVersion = uiVersion,
        header = {
            Text(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .testTag(StringLookup.get(49099)),
                text = title,
                style = MaterialTheme.typography.h6
            )

            if (secondLineText.isNotEmpty()) {
                // The preview is shown when alwaysShowSecondLine is true; otherwise it is shown
                // only while collapsed. For example, alwaysShowSecondLine=false with expanded=true
                // gives false, so the preview animates away as the body opens. An empty
                // secondLineText skips the preview entirely.
                PreviewContent(
                    secondLineText,
                    secondLineTextColor,
                    alwaysShowSecondLine || !expandState.value
                )
            }
        },
        content = {
        // This body column is composed only while ExpandableContent has it visible or is still
        // animating it out.
        Column(
            modifier = Modifier.padding(start = 15.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = content,
                color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
                style = MaterialTheme.typography.body2
            )
        }
    })


}

/**
 * Expandable Content
 *
 * @param modifier  Modifier for this composable
 * @param showBorder  Switch to show border
 * @param borderColor  ThemeColor of border
 * @param isRoundedCorner Switch for clipping with RoundedCornerShape
 * @param backgroundColor background color of the card
 * @param expandState MutableState which holds the expand state of this composable
 * @param arrowVerticalAlignment aligment of arrow in header
 * @param arrowIconSize size of arrow in header, not passed to the arrow view
 * @param onArrowClick callback triggered on arrow click
 * @param isEntireTileClicked apply on click to whole header row
 * @param onTileClick callback triggered on header row click
 * @param header Header composable
 * @param content contents displayed in MainContent
 * @param shouldShowArrow if the arrow should be shown in the right side
 * @param headerPaddingWhenShowArrow adds start padding to the header when the arrow is shown
 * @param uiVersion version that draws the arrow view
 */
@SuppressLint("UnusedTransitionTargetStateParameter, RememberReturnType")
@Composable
fun ExpandableCard(
    modifier: Modifier = Modifier,
    showBorder: Boolean = false,
    borderColor: ThemeColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
    isRoundedCorner: Boolean = true,
    backgroundColor: Color = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
    expandState: MutableState<Boolean> = remember { mutableStateOf(false) },
    arrowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    arrowIconSize: Float = 30f,
    onArrowClick: () -> Unit = {},
    isEntireTileClicked: Boolean = false,
    onTileClick: () -> Unit = {},
    header: @Composable (isExpanding: Boolean) -> Unit = { },
    content: @Composable () -> Unit = {},
    shouldShowArrow: Boolean = true,
    headerPaddingWhenShowArrow: Boolean = false,
    uiVersion: UIVersion = UIVersion.Nitro6,
) {

    // Each handler is remembered with its state and callback as keys, so a new lambda is built
    // only when one of them changes. The state is flipped before onArrowClick runs, so the
    // callback already sees the new value.
    val onCardArrowClick = remember(expandState, onArrowClick) {
        {
            expandState.value = !expandState.value
            onArrowClick()
            Logger.log(StringLookup.get(41800))
        }
    }
    // Row-level toggle, built the same way as the arrow handler. It is attached to the row only
    // when isEntireTileClicked is true.
    val onEntireTileClick = remember(expandState, onTileClick) {
        {
            expandState.value = !expandState.value
            onTileClick()
            Logger.log(StringLookup.get(27418))
        }
    }

    // Reading the state here subscribes this composable, so ExpandableContent receives the new
    // visibility on every toggle.
    val expanded = expandState.value

    val borderModifier = if (showBorder) {
        Modifier.border(1.dp, borderColor.composeColor(), RoundedCornerShape(9.dp))
    } else {
        Modifier
    }
    // The clip and the border both use a 9 dp radius, so the outline follows the clipped corners.
    // The Card's own shape is 0 dp, which leaves all rounding to clipModifier.
    val clipModifier = if (isRoundedCorner) Modifier.clip(RoundedCornerShape(9.dp)) else Modifier

    // Modifier order is fillMaxWidth, then clip, then border, so the border is drawn inside the
    // already clipped area.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .then(clipModifier)
            .then(borderModifier),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = backgroundColor,
        contentColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clickable is tied to isEntireTileClicked through thenIf, so by default only the
            // arrow toggles the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .thenIf(Modifier.clickable { onEntireTileClick() }) { isEntireTileClicked },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = arrowVerticalAlignment
            )
            {

                // A weight of 5f with fill=true gives the header all the width left over by the
                // arrow. The 15 dp start padding applies only when shouldShowArrow and
                // headerPaddingWhenShowArrow are both true.
                Column(
                    modifier = Modifier
                        .padding(start = if(shouldShowArrow && headerPaddingWhenShowArrow) 15.dp else 0.dp)
                        .weight(5f, true),
                ) {

                    // The header slot receives the current expanded value, so its contents can
                    // change as the card toggles.
                    header(expandState.value)
                }

                if (shouldShowArrow) {
                    // The arrow view gets the state object itself together with the toggle
                    // callback, and uiVersion decides how it is drawn.
                    uiVersion.ExpandableCardArrowView(
                        expandState,
                        onCardArrowClick
                    )
                }

            }

            // The body sits below the header row rather than inside it, so row clicks never cover
            // the body content.
            ExpandableContent(visible = expanded, content)
        }


    }
}

@Composable
fun ExpandableContent(
    visible: Boolean = false,
    content: @Composable () -> Unit = { },
) {

    // Transitions are remembered once per instance and each runs for 300 ms. Enter combines expand
    // with a FastOutLinearIn fade-in, and exit combines shrink with a LinearOutSlowIn fade-out.
    val fadeInTransition = remember { fadeIn(tween(300, easing = FastOutLinearInEasing)) }
    val expandTransition = remember { expandVertically(animationSpec = tween(300)) }
    val fadeOutTransition = remember { fadeOut(tween(300, easing = LinearOutSlowInEasing)) }
    val shrinkTransition = remember { shrinkVertically(animationSpec = tween(300)) }

    AnimatedVisibility(
        visible = visible,
        enter = expandTransition + fadeInTransition,
        exit = shrinkTransition + fadeOutTransition
    ) {
        // AnimatedVisibility keeps content composed until the exit animation finishes, so the body
        // stays on screen while it shrinks.
        content()
    }

}

@Composable
fun PreviewContent(
    content: String,
    contentColor: ThemeColor,
    visible: Boolean
) {

    // No enter or exit transition is given, so the library's default transitions apply.
    AnimatedVisibility(
        visible = visible,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A single line with ellipsis keeps a long preview from making the header taller than
            // one line of body text.
            Text(
                text = content,
                color = contentColor.composeColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
