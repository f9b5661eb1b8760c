/*
 * Runs q_2.e on each received r_2, using fixed StringLookup string 41253.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import v1.q_2
import v1.r_2

private object BottomButtonSemanticsSecond : (r_2) -> Unit {
    override fun invoke(p1: r_2) {
        q_2.e(p1, StringLookup.get(41253))
    }
}
