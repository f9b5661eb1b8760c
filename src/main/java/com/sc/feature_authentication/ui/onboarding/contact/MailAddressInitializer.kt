/*
 * Each call of the lambda creates a new mutable text state, seeded from StringLookup.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import crypto.StringLookup

private val initialMailAddress: () -> MutableState<String> = {
    mutableStateOf(StringLookup.decrypt(39375))
}
