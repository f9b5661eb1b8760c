/*
 * Models the screen's three phases: Loading, Success holding the challenge with its key parts, and
 * Error with a message and code.
 */
package com.sc.feature_webview.ui.activatedebitcardweb

import app.card.RandomChallenge

sealed class ActivateDebitCardWebState {
    data class Success(val result: RandomChallenge) : ActivateDebitCardWebState()

    data class Error(val message: String, val code: String) : ActivateDebitCardWebState()

    object Loading : ActivateDebitCardWebState()
}
