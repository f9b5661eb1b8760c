/*
 * Turns the stream of interactions into a live list of the presses and drags still in progress,
 * which SwitchImpl reads to set the thumb's elevation.
 */
package com.sc.ui.proton.toggle

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps [interactions] filled with the press and drag interactions that are still going on.
 */
class InteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    /**
     * Each end event removes the start event it carries, so removal matches the very object that
     * was added. Interactions of any other kind fall through and leave the list unchanged.
     */
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> interactions.add(value)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
            is DragInteraction.Start -> interactions.add(value)
            is DragInteraction.Stop -> interactions.remove(value.start)
            is DragInteraction.Cancel -> interactions.remove(value.start)
        }
    }
}
