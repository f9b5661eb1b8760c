/*
 * Click callback that forwards each invocation to the stored onClickTooltip function, with no
 * extra work.
 */
package com.sc.feature_invest.ui.brivilor

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SubHeadingTooltipClick(
    val onClickTooltip: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onClickTooltip.invoke()
    }
}
