/*
 * Serves the input source from Compose snapshot state, so composables that read source are tracked
 * for recomposition.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputSourceState(source: InputSource, private val filter: (InputSource) -> Boolean) : InputSourceProvider {
    private val state = mutableStateOf(source)
    override val source: InputSource
        get() = state.value
}
