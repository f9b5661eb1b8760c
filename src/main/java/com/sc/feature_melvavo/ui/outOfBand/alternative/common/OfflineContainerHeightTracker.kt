/*
 * Callback that passes c.a() through m_2.b and stores the result in numberPanHeight, overwriting
 * the earlier value on every call.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import com.sc.core_utils.NoCoverageGenerated
import androidx.compose.runtime.MutableState
import o2.m_2
import q1.l_2

internal class OfflineContainerHeightTracker(
    private val numberPanHeight: MutableState<Int>
) : (l_2) -> Unit {
    @NoCoverageGenerated
    override fun invoke(c: l_2) {
        numberPanHeight.value = m_2.b(c.a())
    }
}
