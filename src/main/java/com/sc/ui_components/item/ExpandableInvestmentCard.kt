/*
 * Renders a collapsible card. Its header row holds caller-supplied header content, an optional tag
 * chip and a rotating caret, and below it come static content and expandable content. Expansion
 * lives in a single MutableState<Boolean> that is either passed in by the caller or remembered
 * locally. The caret toggles that state, and so does the header row when enabled. Each toggle
 * flips the state before running its callback, and the recomposition that follows drives both the
 * caret rotation and ExpandableContent. InvestmentCardArrow only draws and rotates the caret by
 * the angle it is given.
 */
package com.sc.ui_components.item

import android.annotation.SuppressLint
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sc.core_utils.hasContent
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.accordion_view.ExpandableContent
import com.sc.ui_utils.extensions.testTagAndContentDescription
import com.sc.ui_utils.extensions.thenIf
import app.theme.ThemeColor.ThemeAttrColor
import app.theme3.Typography
import strings.StringLookup

/**
 * When no expandState is passed, it is remembered per call site and starts collapsed, so the
 * parent can neither read nor set it; passing a state lets the caller control and observe
 * expansion.
 */
@SuppressLint("UnusedTransitionTargetStateParameter", "RememberReturnType")
@Composable
fun ExpandableInvestmentCard(
    modifier: Modifier = Modifier,
    showBorder: Boolean = false,
    borderColor: ThemeAttrColor = ThemeAttrColor.GlobalColorBlueAttr,
    isRoundedCorner: Boolean = true,
    backgroundColor: Color = ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
    expandState: MutableState<Boolean> = remember { mutableStateOf(false) },
    arrowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    arrowIconSize: Dp = 30.dp,
    onArrowClick: () -> Unit = {},
    isEntireTileClicked: Boolean = false,
    onTileClick: () -> Unit = {},
    header: @Composable (expandState: Boolean) -> Unit = { _ -> Box { /* Do nothing */ } },
    headerTag: String? = null,
    headerTagColor: Color = Color.Unspecified,
    headerTagBgColor: Color = Color.Unspecified,
    content: @Composable () -> Unit = { Box { /* Do nothing */ } },
    staticContent: @Composable () -> Unit = { Box { /* Do nothing */ } },
    shouldShowArrow: Boolean = true
) {

    // Reading the state here subscribes this composable, so every toggle recomposes the card with
    // a fresh value for the rotation target and ExpandableContent.
    val expandValue: Boolean = expandState.value

    // The state is flipped before onArrowClick runs, so a callback that reads expandState already
    // sees the new value.
    val onCardArrowClick: () -> Unit = {
        expandState.value = expandState.value.not()
        onArrowClick()
    }

    // Same toggle as the arrow, but it is only reachable when the header row is made clickable.
    val onEntireTileClick: () -> Unit = {
        expandState.value = !expandState.value
        onTileClick()
    }

    // Remembered once, so later changes to expandValue never alter this object; its target is set
    // opposite to the initial value so the transition starts with a target distinct from its
    // current state.
    val transitionState = remember {
        MutableTransitionState(expandValue).apply {
            targetState = !expandValue
        }
    }

    val transition = rememberTransition(transitionState, label = StringLookup.decode(49506))

    // The rotation follows the expand state read at the start of this composition
    val arrowRotationDegree by transition.animateFloat({
        tween(300)
    }, label = StringLookup.decode(49507)) {
        // The target comes from expandValue, not the transition's state argument. When expanded it
        // gives 0f and the caret points up, and when collapsed it gives 180f and it points down.
        // Each toggle animates between the two over 300 ms.
        if (expandValue) 0f else 180f
    }

    // The border uses a 9.dp corner radius while the clip uses 6.dp, and the clip comes first in
    // the modifier chain.
    val borderModifier = if (showBorder) Modifier.border(1.dp, borderColor.composeColor(), RoundedCornerShape(9.dp)) else Modifier
    val roundedCornerModifier = if (isRoundedCorner) Modifier.clip(RoundedCornerShape(6.dp)) else Modifier
    Surface(
        modifier = modifier.fillMaxWidth()
            .then(roundedCornerModifier)
            .then(borderModifier),
        shape = RoundedCornerShape(0.dp),
        color = backgroundColor,
        contentColor = ThemeAttrColor.GlobalTextColorAttr.composeColor(),
        elevation = 0.dp,
    ) {
        // This 10.dp horizontal padding applies to the header row, the static content and the
        // expandable content alike.
        Column(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // thenIf receives the clickable with isEntireTileClicked as its condition, so the
            // whole row toggles only when that flag is true.
            Row(
                modifier =
                Modifier.fillMaxWidth()
                    .thenIf(Modifier.clickable { onEntireTileClick() }) { isEntireTileClicked },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = arrowVerticalAlignment
            ) {
                // This is the only weighted child in the row, so the header takes all the width
                // left after the tag chip and the arrow.
                Column(
                    modifier = Modifier.weight(5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    header(expandState.value)
                }
                if(headerTag.hasContent())
                {
                    Box(modifier = Modifier.padding(start = 4.dp, top = 12.dp, end = 4.dp)
                        .background(headerTagBgColor,shape = RoundedCornerShape(6.dp))) {
                        Text(modifier = Modifier.padding(horizontal = 8.dp, vertical = 1.dp),text = headerTag, color = headerTagColor, overflow = TextOverflow.Ellipsis, style = Typography.labelSmall)
                    }
                }
                // With the arrow hidden, the card toggles only through the row when
                // isEntireTileClicked is true, or when expandState is changed from outside.
                if (shouldShowArrow) {
                    InvestmentCardArrow(
                        degrees = arrowRotationDegree,
                        modifier = Modifier
                            .testTagAndContentDescription(tagAndDescription = StringLookup.decode(21703))
                            .padding(top = 14.dp),
                        arrowIconSize = arrowIconSize,
                        onClick = onCardArrowClick,
                    )
                }
            }
            // Composed on every pass regardless of expansion, between the header row and the
            // expandable part.
            staticContent()
            ExpandableContent(expandValue, content)
        }
    }
}

/**
 * Stateless. The clickable comes after size in the chain, so the tap area is the arrowIconSize
 * square, while padding from the caller's modifier sits outside it.
 */
@Composable
fun InvestmentCardArrow(
    degrees: Float,
    modifier: Modifier,
    arrowIconSize: Dp = 30.dp,
    onClick: () -> Unit
) {
    val icon = painterResource(id = ProtonIcons.CaretUp.id)
    Icon(
        painter = icon,
        contentDescription = StringLookup.decode(49508),
        modifier =
        modifier
            .rotate(degrees = degrees)
            .size(arrowIconSize)
            .clickable { onClick() }
    )
}
