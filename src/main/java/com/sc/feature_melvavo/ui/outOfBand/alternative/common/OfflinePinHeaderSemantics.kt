/*
 * Stateless singleton that, when called with s, passes s and an_2.a(32608) to q_2.e.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import eqwhbtf.an_2
import v1.q_2
import v1.r_2

internal object OfflinePinHeaderSemantics : (r_2) -> Unit {
    override fun invoke(s: r_2) {
        q_2.e(s, an_2.a(32608))
    }
}
