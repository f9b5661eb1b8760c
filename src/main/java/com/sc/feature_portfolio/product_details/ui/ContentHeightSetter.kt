/*
 * Stores in contentHeight the value that m_2.b extracts from the packed Long a of each m_2 it
 * receives.
 */
package com.sc.feature_portfolio.product_details.ui

import app.util.m0_2
import o2.m_2

class ContentHeightSetter(private val contentHeight: m0_2<Int>) : Function1<m_2, Unit> {
    override fun invoke(size: m_2) {
        updateHeight(size.a)
    }

    fun updateHeight(packedSize: Long) {
        contentHeight.value = m_2.b(packedSize)
    }
}
