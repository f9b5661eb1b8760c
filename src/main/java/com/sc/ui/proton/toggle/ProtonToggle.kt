/*
 * Draws a two-state switch from a round-capped track line and a circular thumb, and drives the
 * thumb's position with Material's swipeable state. ProtonToggle places the thumb between two
 * pixel anchors and routes taps through toggleable and drags through swipeable, with both sharing
 * one interaction source. It then builds the palette and hands the offset and colours to
 * SwitchImpl. Two effects keep the swipeable state in step with the caller-owned checked value,
 * and SwitchImpl watches the shared interaction source to raise the thumb while it is pressed or
 * dragged.
 */
package com.sc.ui.proton.toggle

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.ripple
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.test.protonToggleStatusEnableSemantics
import kotlin.math.roundToInt
import app.theme.ThemeColor

/**
 * Two-state toggle whose thumb can be tapped or swiped.
 * If [onCheckedChange] is `null`, the toggle neither reacts to taps nor to swipes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProtonToggle(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Anchors are in pixels because swipeable offsets are pixels. With the 21dp travel, the thumb
    // rests at 2dp (unchecked) or 19dp (checked), which leaves a 2dp inset at each end of the 43dp
    // track.
    val minBound = with(LocalDensity.current) {
        2.dp.toPx()
    }
    val maxBound = with(LocalDensity.current) {
        (ThumbTravel - 2.dp).toPx()
    }
    // Starts at the incoming checked value, so the first frame needs no animation. Later changes
    // of checked do not re-create this state, which is why the effects below exist.
    val swipeableState = rememberSwipeableState(checked, ThumbAnimationSpec)

    // Keeps the swipeable state in line with [checked]
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Restarts whenever the caller changes checked or the flag is flipped, and animates only when
    // the settled value differs from checked.
    LaunchedEffect(checked, forceAnimationCheck.value) {
        if (checked != swipeableState.currentValue) {
            swipeableState.animateTo(checked)
        }
    }
    // Runs each time the thumb settles on an anchor. If a swipe lands on a value that checked does
    // not hold, that value is reported to the callback, and flipping the flag relaunches the effect
    // above, which animates the thumb back to checked. For example, dragging from false to true
    // while checked stays false returns the thumb to the 2dp anchor.
    DisposableEffect(swipeableState.currentValue) {
        if (checked != swipeableState.currentValue) {
            onCheckedChange?.invoke(swipeableState.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        onDispose { }
    }

    val isRightToLeft = LocalLayoutDirection.current == LayoutDirection.Rtl
    // With no callback, the plain Modifier adds no click handling or switch role, and the
    // swipeable below is disabled too. Otherwise a tap reports !checked, and the thumb moves only
    // once the caller passes the new value back. Indication is null because the thumb draws its
    // ripple from the shared interaction source.
    val toggleableModifier =
        when (onCheckedChange) {
            null -> Modifier
            else -> Modifier.toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange
            ).protonToggleStatusEnableSemantics(swipeableState)
        }

    // Drags share the interaction source, so they also raise the thumb and show its ripple.
    // reverseDirection keeps the drag sense matching the direction-aware thumb offset in
    // right-to-left layouts, and a null resistance clamps the thumb to the anchors. Because the
    // padding comes after toggleable and swipeable, the 14dp padding is part of the tap and drag
    // area.
    Box(
        modifier
            .then(toggleableModifier)
            .swipeable(
                state = swipeableState,
                anchors = mapOf(minBound to false, maxBound to true),
                thresholds = { _, _ -> FractionalThreshold(0.5f) },
                orientation = Orientation.Horizontal,
                enabled = enabled && onCheckedChange != null,
                reverseDirection = isRightToLeft,
                interactionSource = interactionSource,
                resistance = null
            )
            .wrapContentSize(Alignment.Center)
            .padding(SwitchPadding)
            .requiredSize(SwitchWidth, SwitchHeight)
    ) {
        val checkedThumbColor = MaterialTheme.colors.surface
        val checkedTrackColor = MaterialTheme.colors.secondary
        val uncheckedThumbColor = MaterialTheme.colors.surface
        // The theme has no toggle-track attributes (ToggleTrackAttr / ToggleTrackDisabledAttr):
        // the nearest grey attributes stand in for them.
        val uncheckedTrackColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr.composeColor()
        // Checked and unchecked thumbs take the same colour, so only the track colours differ
        // between the enabled states. Forcing alpha to 1f makes the track colours opaque whatever
        // the theme supplies, and the translucent thumb variants are pre-blended onto one base
        // colour with compositeOver.
        val colors = SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            checkedTrackColor = checkedTrackColor,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = uncheckedThumbColor,
            uncheckedTrackColor = uncheckedTrackColor,
            uncheckedTrackAlpha = 1f,
            disabledCheckedThumbColor = checkedThumbColor.copy(alpha = ContentAlpha.disabled).compositeOver(MaterialTheme.colors.surface),
            disabledCheckedTrackColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
            disabledUncheckedThumbColor = uncheckedThumbColor.copy(alpha = ContentAlpha.disabled).compositeOver(MaterialTheme.colors.surface),
            disabledUncheckedTrackColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor()
        )
        // The offset is passed as a State rather than a value, so it is read only inside the
        // thumb's offset lambda.
        SwitchImpl(
            checked,
            enabled,
            colors,
            swipeableState.offset,
            interactionSource
        )
    }
}

internal val TrackWidth = 43.dp

// Stroke width of the track line
internal val TrackHeight = 25.dp
internal val ThumbDiameter = 22.dp

// Radius of the thumb's ripple
internal val ThumbPressedDiameter = 27.dp
internal val SwitchPadding = 14.dp

internal val SwitchWidth = TrackWidth

internal val SwitchHeight = ThumbDiameter

/**
 * Draws the track and the thumb centred in the caller's Box. thumbValue is the swipeable pixel
 * offset measured from the start edge.
 */
@Composable
internal fun BoxScope.SwitchImpl(
    checked: Boolean,
    enabled: Boolean,
    colors: SwitchColors,
    thumbValue: State<Float>,
    interactionSource: InteractionSource,
) {
    // Holds only the presses and drags still in progress. The collection restarts if a different
    // interaction source is passed.
    val interactions = remember { mutableStateListOf<Interaction>() }
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect(InteractionCollector(interactions))
    }
    // Any ongoing press or drag raises the thumb from 1dp to 6dp elevation.
    val thumbElevation =
        if (interactions.isNotEmpty()) ThumbWidthPressed else ThumbWidthIdle
    val trackColor by colors.trackColor(enabled, checked)
    Canvas(
        Modifier
            .align(Alignment.Center)
            .fillMaxSize()
    ) {
        val trackWidth = TrackWidth.toPx()
        val strokeWidth = TrackHeight.toPx()
        val strokeRadius = strokeWidth / 2
        // A 25dp stroke gives round caps that reach 12.5dp past each end, so a line from 12.5dp to
        // 30.5dp spans exactly 0 to 43dp.
        drawLine(
            color = trackColor,
            start = Offset(strokeRadius, center.y),
            end = Offset(trackWidth - strokeRadius, center.y),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
    val thumbColor by colors.thumbColor(enabled, checked)
    // The thumb sits at the vertical centre of the start edge and is shifted by the lambda form of
    // offset, so a moving thumb is re-placed without recomposing. The ripple is unbounded with a
    // 27dp radius, so it spreads beyond the 22dp thumb.
    Surface(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .offset { IntOffset(thumbValue.value.roundToInt(), 0) }
            .indication(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = ThumbPressedDiameter
                )
            )
            .requiredSize(ThumbDiameter),
        shape = CircleShape,
        color = thumbColor,
        elevation = thumbElevation
    ) {}
}

/**
 * 21dp, which is 43dp of width minus the 22dp thumb, is the full distance the thumb can move. The
 * anchors trim 2dp from each end of it.
 */
internal val ThumbTravel = SwitchWidth - SwitchHeight

/**
 * Used by the swipeable state both for settling after a drag and for animateTo.
 */
internal val ThumbAnimationSpec = TweenSpec<Float>(durationMillis = 100)

// Elevation of the thumb while idle
internal val ThumbWidthIdle = 1.dp

// Elevation of the thumb while pressed or dragged
internal val ThumbWidthPressed = 6.dp
