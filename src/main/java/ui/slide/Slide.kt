/*
 * Title and body are composable lambdas, so they resolve only during composition; the image is a
 * resource id.
 */
package ui.slide

import androidx.compose.runtime.Composable

data class Slide(
    val title: @Composable () -> String,
    val body: @Composable () -> String,
    val imageResource: Int,
)
