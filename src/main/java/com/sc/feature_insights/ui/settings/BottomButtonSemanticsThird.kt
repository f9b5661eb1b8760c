/*
 * Runs q_2.e on every r_2 given, with the StringLookup string 47749.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import v1.q_2
import v1.r_2

private object BottomButtonSemanticsThird : (r_2) -> Unit {
    override fun invoke(p1: r_2) {
        q_2.e(p1, StringLookup.get(47749))
    }
}
