/*
 * Collects a session-timeout event stream for as long as the view model lives: a true event runs
 * onTimeout, a false one onReset (LoginViewModel wires logoutAndReset and resetState).
 */
package appconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun ViewModel.observeEvents(events: Flow<Boolean>, onTimeout: () -> Unit, onReset: () -> Unit) {
    viewModelScope.launch {
        events.collect { timedOut -> if (timedOut) onTimeout() else onReset() }
    }
}
