/*
 * Supplies a new MutableState whose tab index starts as null, meaning no tab is selected yet.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0

object SelectedTabIndexState : Function0<MutableState<Int?>> {
    override fun invoke() = mutableStateOf<Int?>(null)
}
