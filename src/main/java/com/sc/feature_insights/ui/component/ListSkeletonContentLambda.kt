/*
 * Wraps a call to ListSkeletonContent in a function object taking a Composer and an Int, so the
 * stored repeat count, item height and flags can be replayed later; the Suppress annotation lets
 * it use Compose runtime members that are not public, such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sc.feature_insights.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ListSkeletonContentLambda(
    private val repeatTimes: Int,
    private val itemHeight: Float,
    private val changed: Int,
    private val default: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changedFlags: Int) {
        // The incoming changedFlags argument is ignored; the stored changed value, with its lowest
        // bit set, goes through updateChangedFlags instead.
        ListSkeletonContent(
            itemHeight = itemHeight,
            repeatTimes = repeatTimes,
            changed = updateChangedFlags(changed or 1),
            default = default,
            composer = composer
        )
    }

}
