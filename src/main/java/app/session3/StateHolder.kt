/*
 * Exposes loading, error and keyed data state as observable flows, plus a reset.
 */
package app.session3

import kotlinx.coroutines.flow.MutableStateFlow

interface StateHolder {
    val loadingState: MutableStateFlow<Boolean>
    val errorState: MutableStateFlow<Boolean>
    val dataState: MutableStateFlow<Boolean>
    fun clear()
}
