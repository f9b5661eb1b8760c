/*
 * Registers a route in an accompanist animated navigation graph, either with configurable slide
 * transitions or with the library's own transitions.
 */
package com.sc.ui_utils.extensions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.animationComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    animated: Boolean = true,
    animationDurationMills: Int = 300,
    enterSlideDirection: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Up,
    existSlideDirection: AnimatedContentTransitionScope.SlideDirection = AnimatedContentTransitionScope.SlideDirection.Down,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    if (animated) {
        // Only entering and pop-exiting slide, both for animationDurationMills. With the defaults,
        // the screen rises from the bottom and sinks back down over 300 ms. Returning null for
        // exitTransition and popEnterTransition leaves those cases to transitions defined outside
        // this destination.
        composable(
            route,
            arguments = arguments,
            deepLinks = deepLinks,
            enterTransition = { slideIntoContainer(enterSlideDirection, tween(animationDurationMills)) },
            exitTransition = { null },
            popEnterTransition = { null },
            popExitTransition = { slideOutOfContainer(existSlideDirection, tween(animationDurationMills)) },
            content = content
        )
    } else {
        // The duration and slide directions are ignored on this path.
        composable(route, arguments = arguments, deepLinks = deepLinks, content = content)
    }
}
