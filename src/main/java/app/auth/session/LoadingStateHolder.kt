/*
 * Holds three boolean MutableStateFlows that callers read and write directly through the
 * StateHolder properties, and clear resets all three together. errorState hands out the refreshing
 * flow, and dataState hands out initializing, which starts true.
 */
package app.auth.session

import app.session3.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A class that implements the [StateHolder] interface to manage and provide
 * various states such as loading, error, and data states.
 *
 * This class uses [MutableStateFlow] to represent reactive state changes and emits updates
 * for observers to respond to state changes.
 */
class LoadingStateHolder : StateHolder {
    // StateFlow to hold the data state (whether data is initialized or not)
    private val initializing = MutableStateFlow(true)

    // StateFlow to hold the loading state (whether data is being loaded)
    private val loading = MutableStateFlow(false)

    // StateFlow to hold the error state (whether an error has occurred)
    private val refreshing = MutableStateFlow(false)

    // Returns the loading state flow to observe the loading status
    override val loadingState: MutableStateFlow<Boolean> get() = loading

    // Returns the error state flow to observe the error status
    override val errorState: MutableStateFlow<Boolean> get() = refreshing

    // Returns the data state flow to observe if data is initialized
    override val dataState: MutableStateFlow<Boolean> get() = initializing

    // Clears all states to default values: data is considered initialized,
    // but loading and error states are reset to false
    override fun clear() {
        // Restores the values each flow had at construction; because StateFlow skips assignments
        // equal to the current value, collectors see an emission only for the flows that actually
        // change.
        initializing.value = true
        loading.value = false
        refreshing.value = false
    }
}
