/*
 * Sets state to true for each DragInteraction.Start it receives and to false for any other
 * DragInteraction.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SuccessStateCollector(
    val state: MutableState<Boolean>
) : FlowCollector<DragInteraction> {
    override suspend fun emit(value: DragInteraction) {
        state.value = (value is DragInteraction.Start)
    }
}
