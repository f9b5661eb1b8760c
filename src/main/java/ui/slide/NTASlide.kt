/*
 * Holds one slide: title and body text read during composition, plus three image resource ids.
 */
package ui.slide

import androidx.compose.runtime.Composable

data class NTASlide(
    val title: @Composable () -> String,
    val body: @Composable () -> String,
    val imageResource: Int,
    val leftDropImageRes: Int,
    val rightDropImageRes: Int,
)
