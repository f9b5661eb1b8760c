/*
 * Registers a composable destination on the fixed route that slides in from the bottom and out
 * downward. Both animations last 300 ms. The destination declares no arguments and no deep links.
 * The caller supplies only the screen content, which receives the back-stack entry.
 */
package com.sc.feature_payments.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import eqwhbtf.an_2

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.animationComposable(
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // Because the route is constant, calling this twice on one builder registers the same route
    // twice.
    composable(
        route = an_2.a(14048),
        arguments = emptyList(),
        deepLinks = emptyList(),
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = tween(300))
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = tween(300))
        },
        content = content
    )
}
