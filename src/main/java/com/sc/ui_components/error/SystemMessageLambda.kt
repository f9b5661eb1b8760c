/*
 * Holds the arguments for a SystemMessage call and replays it with the Composer it is given.
 */
package com.sc.ui_components.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class SystemMessageLambda(private val modifier: Modifier, private val systemMessage: String, private val changed: Int, private val default: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, unusedChanged: Int) {
        // Only composer is used; the composable runs with the stored flags, lowest bit set, and the
        // parameters the default mask marks stay at their declared defaults.
        val content: @Composable () -> Unit = {
            SystemMessage(modifier = modifier, message = systemMessage)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer!!, changed or 1)
    }
}
