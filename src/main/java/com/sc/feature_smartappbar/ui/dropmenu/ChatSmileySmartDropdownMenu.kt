/*
 * Shows a popup dropdown menu that slides into place vertically and opens from the point where it
 * meets its anchor. A MutableTransitionState tracks the expanded flag and keeps the popup composed
 * while either its current or its target state is true. A DropdownMenuPositionProvider places the
 * popup using the animated offset and, through its callback, stores a transform origin. The origin
 * and the transition state are then passed to ChatSmileyDropdownMenuContent.
 */
package com.sc.feature_smartappbar.ui.dropmenu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import menu.DropdownMenuPositionProvider

@Composable
 fun chatSmileyDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    menuElevation: Float = 8f,
    offSetX:Float = 0f,
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
){
    // The vertical offset starts at -3 dp and reaches 0 over 300 ms after a 300 ms delay. Its
    // value is read during composition, so each animation frame rebuilds the position provider.
    val animationOffSetY = remember { Animatable(-3f) }
    // Keyed on the remembered Animatable, so this runs once when the function enters composition,
    // not each time expanded changes.
    LaunchedEffect(animationOffSetY) {
        animationOffSetY.animateTo(
            0f,
            tween(
                durationMillis = 300,
                delayMillis = 300
            )
        )
    }
    val providerOffset = DpOffset(offSetX.dp, animationOffSetY.value.dp)

    val expandedStates = remember { MutableTransitionState(false) }
    // The target is reassigned on every recomposition so the transition follows the latest
    // expanded value.
    expandedStates.targetState = expanded
    // When expanded turns false, the popup stays until currentState also becomes false.
    if (expandedStates.currentState || expandedStates.targetState) {
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        val popupPositionProvider = DropdownMenuPositionProvider(providerOffset, density) { anchorBounds, menuBounds -> 
            // The menu scales from the centre of the part of it that overlaps the anchor
            val mLeft = menuBounds.left
            val mRight = menuBounds.right
            val menuBoundsTop = menuBounds.top
            val menuBoundsBottom = menuBounds.bottom
            // For example, anchor 100..200 and menu 150..350 overlap on 150..200, centre 175,
            // giving (175-150)/200 = 0.125. The centre uses integer division. Menus fully right of
            // the anchor give 0, fully left give 1, and zero width gives 0.
            val xPercent = if (mLeft >= anchorBounds.right) 0f else if (mRight <= anchorBounds.left) 1f else if (mRight - mLeft != 0) ((Math.max(anchorBounds.left, mLeft) + Math.min(anchorBounds.right, mRight)) / 2 - mLeft).toFloat() / (mRight - mLeft) else 0f
            val yPercent = if (menuBoundsTop >= anchorBounds.bottom) 0f else if (menuBoundsBottom <= anchorBounds.top) 1f else if (menuBoundsBottom - menuBoundsTop != 0) ((Math.max(anchorBounds.top, menuBoundsTop) + Math.min(anchorBounds.bottom, menuBoundsBottom)) / 2 - menuBoundsTop).toFloat() / (menuBoundsBottom - menuBoundsTop) else 0f

            val transformOrigin = TransformOrigin(xPercent, yPercent)
            // Set from the positioning callback, so the origin follows the latest measured bounds.
            transformOriginState.value = transformOrigin
        }
    
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties,
            content = {
                ChatSmileyDropdownMenuContent(
                    expandedStates = expandedStates,
                    transformOriginState = transformOriginState,
                    modifier = modifier,
                    cardModifier = cardModifier,
                    menuElevation = menuElevation.dp,
                    content = content
                )
            }
        )
    }
}
