/*
 * Exposes a mutableStateOf as a read-only State, forwarding every read of value to it.
 */
package fenririx

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class ParcelableStateHolder<T>(initialValue : T) : State<T> {
    val state = mutableStateOf(initialValue)

    override val value : T get() = state.value
}
