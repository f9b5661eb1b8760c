/*
 * Supplies a new Boolean compose state set to false on every call; nothing is shared between
 * calls.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsToggledInitializer : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
