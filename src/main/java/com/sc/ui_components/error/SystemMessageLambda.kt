/*
 * Holds the arguments for a SystemMessage call and replays it with the Composer it is given.
 */
package com.sc.ui_components.error

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.UpdateChangedFlags

internal class SystemMessageLambda(private val modifier: Modifier, private val systemMessage: String, private val changed: Int, private val default: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Only p1 is used; changed has its lowest bit set before UpdateChangedFlags, while default
        // passes through.
        SystemMessage(modifier = modifier,
                      systemMessage = systemMessage,
                      composer = p1,
                      changed = UpdateChangedFlags.updateChangedFlags(changed or 1),
                      default = default)
    }
}
