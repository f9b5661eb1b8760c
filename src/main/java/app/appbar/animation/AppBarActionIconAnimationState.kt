/*
 * Pairs a light and a dark animation string for an app-bar action icon.
 */
package app.appbar.animation

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
data class AppBarActionIconAnimationState(
    val lightAnimation: String,
    val darkAnimation: String,
)
