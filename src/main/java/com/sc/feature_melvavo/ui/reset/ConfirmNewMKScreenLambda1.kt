/*
 * Passes its r_2 argument and a StringLookup string with a fixed id to q_2.e.
 */
package com.sc.feature_melvavo.ui.reset

import crypto.StringLookup
import v1.q_2
import v1.r_2

object ConfirmNewMKScreenLambda1 : Function1<r_2, Unit> {
    override fun invoke(p1: r_2) {
        q_2.e(p1, StringLookup.lookup(26271))
    }
}
