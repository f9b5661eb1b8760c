/*
 * Draws a round caret button for an expandable card, whose rotation, fill and tint animate over
 * 300 ms from a Boolean expand state. Taps only call onClick, so the caller must flip expandState,
 * and that change recomposes and retargets every animated value.
 */
package com.sc.ui_components.accordion_view

import android.annotation.SuppressLint
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_utils.extensions.testTagAndContentDescription
import app.icons2.IconSizes as IconSize
import strings.StringLookup
import app.theme.ThemeColor

/**
 * The animation lambdas below ignore their state argument and read expandValue instead, which this
 * lint warning would otherwise flag.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun ExpandableCardArrowNitro7(
    expandState: MutableState<Boolean> = remember { mutableStateOf(false) },
    onClick: () -> Unit = {},
) {
    // Reading the value here makes the function recompose whenever the state changes.
    val expandValue = expandState.value

    // The target values below depend on the current expand state, not on the transition's own state
    val transitionState = remember {
        // Remembered once, so this start state and opposite target reflect only the first
        // composition's value.
        MutableTransitionState(expandValue).apply { targetState = !expandValue }
    }
    // Transition and animation labels only name the animations for inspection tooling.
    val transition = updateTransition(transitionState, label = StringLookup.lookup(16270))

    val arrowRotationDegree by transition.animateFloat(
        transitionSpec = { tween(300) }, label = StringLookup.lookup(16271)
    ) {
        // Collapsed (false) gives 180°, turning the up caret downward; expanded gives 0°, so it
        // points up.
        if (expandValue) 0f else 180f
    }

    val bgColor by transition.animateColor(
        transitionSpec = { tween(300) }, label = StringLookup.lookup(16272)
    ) {
        if (!expandValue) Color.Transparent else Color(0xFF0089ED)
    }

    val iconColor by transition.animateColor(
        transitionSpec = { tween(300) }, label = StringLookup.lookup(16273)
    ) {
        // When expanded, the caret is transparent over the blue fill.
        if (!expandValue) Color.White else Color.Transparent
    }

    // The 48 dp box is the touch target around the smaller icon.
    Box(
        modifier = Modifier
            .clickable { onClick() }
            .size(48.dp)
            .testTagAndContentDescription(StringLookup.lookup(16274)),
        contentAlignment = Alignment.Center
    ) {
        // Clipping comes before the background so the fill stays circular, and rotating last turns
        // only the caret inside.
        ProtonIcon(
            ProtonIcons.CaretUp,
            modifier = Modifier
                .border(
                    0.5.dp, Color(0xFFE4E4E4), CircleShape
                )
                .shadow(2.dp, CircleShape)
                .clip(CircleShape)
                .background(bgColor)
                .size(IconSize.medium)
                .padding(2.dp)
                .rotate(arrowRotationDegree),
            color = ThemeColor.From(iconColor),
            size = IconSize.defaultSize,
        )
    }
}
