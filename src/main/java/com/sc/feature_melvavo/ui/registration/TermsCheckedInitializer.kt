/*
 * Produces the starting MutableState<Boolean> for the terms state by calling mutableStateOf with false.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TermsCheckedInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
