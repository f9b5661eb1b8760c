/*
 * Passes every r_2 to q_2.e along with StringLookup string 404.
 */
package com.sc.feature_insights.ui.settings

import crypto.StringLookup
import v1.q_2
import v1.r_2

private object SumOfCategoriesWarningSemantics : (r_2) -> Unit {
    override fun invoke(p1: r_2) {
        q_2.e(p1, StringLookup.get(404))
    }
}
