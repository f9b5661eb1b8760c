/*
 * A section of a screen: its content laid out top to bottom.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun SectionContainer(content: @Composable () -> Unit) {
    Column { content() }
}
