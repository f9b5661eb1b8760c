/*
 * Keeps a token parameter string, rebuilt from two AuthManager flows, that the CS2I fragment
 * appends to its sign-on URL.
 */
package com.sc.feature_webview.ui.cs2lweb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session3.AuthManager
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class Cs2iWebViewModel(private val tokenSource : AuthManager) : ViewModel() {

    private val _tokenParams = MutableStateFlow(StringLookup.get(23510))
    val tokenParams = _tokenParams

    init {
        viewModelScope.launch {
            // combine waits until both flows have emitted, so the initial looked-up value stays
            // until then. After that, each change to either flow rebuilds the whole string.
            combine(tokenSource.eventFlow, tokenSource.pageState) { key, token ->
                key to token
            }.collect { pair ->
                _tokenParams.update { "${StringLookup.get(37946)}${pair.first}${StringLookup.get(37947)}${pair.second}" }
            }
        }
    }

}
