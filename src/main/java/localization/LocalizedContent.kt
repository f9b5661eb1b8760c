/*
 * Shows content in the app's current translations; the insights tab wraps its resume observer and
 * its tab pager in it, passing an empty second block.
 */
package localization

import androidx.compose.runtime.Composable

@Composable
fun LocalizedContent(content: @Composable () -> Unit, placeholder: @Composable () -> Unit) {
    content()
}
