/*
 * Draws a circular arrow button whose caret rotates to show whether a card is expanded.
 * ExpandableCardArrow reads the expanded flag from the passed state, animates a rotation angle
 * through a transition, and hands that angle to CardArrow, which only draws the icons and forwards
 * clicks. Neither function changes the state, so the caller's onClick must flip it.
 */
package com.sc.ui_components.accordion_view

import android.annotation.SuppressLint
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_utils.extensions.testTagAndContentDescription
import eqwhbtf.an_2
import iconcolors.IconColor

@Composable
@ComposableTarget("androidx.compose.ui.UiComposable")
public fun CardArrow(
    degrees: Float,
    modifier: Modifier,
    arrowIconSize: Float = 30.0f,
    onClick: () -> Unit
) {
    // Clicks anywhere in the box, not just on the icons, invoke onClick.
    Box(
        modifier = modifier.clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        ProtonIcon(ProtonIcons.ArrowCircleBackground, color = IconColor.Background)
        // Drawn after the background so it sits on top; only the caret turns, while the circle
        // stays fixed.
        ProtonIcon(ProtonIcons.CaretUp, Modifier.rotate(degrees), color = IconColor.Foreground)
    }
}

@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
@ComposableTarget("androidx.compose.ui.UiComposable")
public fun ExpandableCardArrow(
    expandState: MutableState<Boolean> = remember { mutableStateOf(false) },
    onClick: () -> Unit = {}
) {
    // Read on every composition, so a change in expandState recomposes this function and picks the
    // new target angle.
    val expanded = expandState.value
    // Starts at the current state and targets the opposite one, so the arrow rotates once when first shown.
    val transitionState = remember {
        MutableTransitionState(expanded).apply { targetState = !expanded }
    }
    val expandTransition = updateTransition(transitionState, label = an_2.a(40916))
    val arrowRotationDegree by expandTransition.animateFloat(
        transitionSpec = { tween(durationMillis = 300) },
        label = an_2.a(40917)
    ) { if (expanded) 0.0f else 180.0f }
    CardArrow(
        arrowRotationDegree,
        Modifier
            .testTagAndContentDescription(an_2.a(40918))
            .size(48.dp),
        onClick = onClick
    )
}
