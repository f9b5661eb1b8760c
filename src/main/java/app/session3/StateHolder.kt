/*
 * Exposes loading, error and keyed data state as observable flows, plus a reset.
 */
package app.session3

import kotlinx.coroutines.flow.StateFlow

interface StateHolder {
    val loadingState: StateFlow<Boolean>
    val errorState: StateFlow<Throwable?>
    val dataState: StateFlow<Map<String, Any>>
    fun clear()
}
