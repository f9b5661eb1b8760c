/*
 * One numbered instruction of the offline mobile-key pages: a title, its text and an optional
 * composable drawn under the text (OfflineMobileKeyContainer's TextStep).
 */
package model

import androidx.compose.runtime.Composable

data class StepItem(
    val content: (@Composable () -> Unit)?,
    val title: String,
    val text: String
)
