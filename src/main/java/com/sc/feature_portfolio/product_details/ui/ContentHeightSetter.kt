/*
 * Stores in contentHeight the value that m_2.b extracts from the packed Long a of each m_2 it
 * receives.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class ContentHeightSetter(private val contentHeight: MutableState<Int>) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        updateHeight(size.height)
    }

    fun updateHeight(height: Int) {
        contentHeight.value = height
    }
}
