/*
 * Renders the body of a chat smiley drop-down menu that fades in and out as a caller-owned boolean
 * transition state changes. The animated alpha and the caller's transform origin go into a
 * graphics layer around a transparent elevated surface, which holds a scrollable column of the
 * caller's items.
 */
package com.sc.feature_smartappbar.ui.dropmenu

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eqwhbtf.an_2

private val DefaultMenuSize = 48.0f

/**
 * Default shadow elevation in dp when the caller passes none.
 */
private val DefaultMenuElevation = 8.0f

/**
 * Setting a new target on expandedStates starts the fade.
 */
@Composable
public fun ChatSmileyDropdownMenuContent(expandedStates:MutableTransitionState<Boolean>, transformOriginState:MutableState<TransformOrigin>, modifier: Modifier=Modifier, cardModifier: Modifier=Modifier, menuElevation: Dp = DefaultMenuElevation.dp, content:@Composable ColumnScope.() -> Unit) : Unit {
    // Menu open/close animation.
    val transition = updateTransition(expandedStates, an_2.a(15520))

    // Opening waits 300 ms, then fades over 300 ms, ending 600 ms after the change; closing starts
    // at once and takes 300 ms.
    val alpha by transition.animateFloat(transitionSpec = {
        if (false isTransitioningTo true) {
            // Dismissed to expanded
            tween(durationMillis = 300,delayMillis = 300)
        } else {
            // Expanded to dismissed.
            tween(300)
        }
    },label = an_2.a(15521)) {
        if (it) {
            // Menu is expanded.
            1f
        } else {
            // Menu is dismissed.
            0f
        }
    }


    Surface(modifier = Modifier
        .graphicsLayer {
            this.alpha = alpha
            // The origin is read from caller state at layer time, so it follows whatever value was
            // last stored.
            transformOrigin = transformOriginState.value
        }
        .then(cardModifier), color = Color.Transparent, elevation = menuElevation){
        // IntrinsicSize.Max sizes the column to its widest item, and vertical scrolling keeps a
        // tall menu from being clipped.
        Column(modifier = Modifier.then(modifier).width(IntrinsicSize.Max).verticalScroll(rememberScrollState()), content = content)
    }

}
