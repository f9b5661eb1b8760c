/*
 * Produces the starting m_2<Boolean> for the terms state by calling e_2.e with false.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.compose.runtime.e_2
import app.util.m0_2

internal object TermsCheckedInitializer : () -> m0_2<Boolean> {
    override fun invoke(): m0_2<Boolean> = e_2.e(false)
}
