/*
 * Produces the starting m_2<Boolean> for the terms state by calling e_2.e with false.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.compose.runtime.e_2
import androidx.compose.runtime.MutableState

internal object TermsCheckedInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = e_2.e(false)
}
