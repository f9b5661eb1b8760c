/*
 * Runs q_2.e on each r_2 passed in, with a fixed StringLookup string.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import v1.q_2
import v1.r_2

private object BottomButtonSemanticsFirst : (r_2) -> Unit {
    override fun invoke(p1: r_2) {
        q_2.e(p1, StringLookup.get(41290))
    }
}
