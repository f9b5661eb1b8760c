/*
 * Runs q_2.e on each r_2 with the fixed StringLookup string 12817.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import v1.q_2
import v1.r_2

private object OtherActionEntrypointSecond : (r_2) -> Unit {
    override fun invoke(p1: r_2) {
        q_2.e(p1, StringLookup.get(12817))
    }
}
