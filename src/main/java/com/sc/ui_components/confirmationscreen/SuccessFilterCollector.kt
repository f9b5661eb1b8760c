/*
 * Sits in front of collector: values of any type arrive here, and anything that is not a
 * DragInteraction is dropped without a call.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.foundation.interaction.DragInteraction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that passes on only the values that are instances of [DragInteraction]
 */
class SuccessFilterCollector<T>(
    val collector: FlowCollector<DragInteraction>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is DragInteraction) {
            collector.emit(value)
        }
    }
}
