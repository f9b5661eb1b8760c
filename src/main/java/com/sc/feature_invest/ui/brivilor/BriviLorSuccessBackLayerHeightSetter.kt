/*
 * Each call overwrites backLayerHeight.value with m_2.b applied to the a field of the received
 * size.
 */
package com.sc.feature_invest.ui.brivilor

import app.util.m0_2
import o2.m_2

internal class BriviLorSuccessBackLayerHeightSetter(
    private val backLayerHeight: m0_2<Int>,
) : Function1<m_2, Unit> {
    override fun invoke(size: m_2) {
        backLayerHeight.value = m_2.b(size.a)
    }
}
