/*
 * Scales an offset by 0 dp in pixels, so it always returns a zero offset.
 */
package com.sc.feature_wealth.ui.investment.headers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal object InvestmentHeaderDensityLambda : Lambda<Any>(2), (Any?, Any?) -> Any {
    /**
     * The cast throws unless the arguments are a DrawScope and an Offset.
     */
    override fun invoke(drawScope: Any?, offset: Any?): Any {
        return invoke(drawScope as DrawScope, offset as Offset)
    }

    fun invoke(drawScope: DrawScope, offset: Offset): Offset {
        return offset * drawScope.run { 0.dp.toPx() }
    }
}
