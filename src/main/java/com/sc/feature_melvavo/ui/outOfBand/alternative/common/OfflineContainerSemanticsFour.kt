/*
 * Stateless singleton that passes s and an_2.a(18431) to q_2.e when called; its invoke is marked
 * NoCoverageGenerated.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import com.sc.core_utils.NoCoverageGenerated
import eqwhbtf.an_2
import v1.q_2
import v1.r_2

internal object OfflineContainerSemanticsFour : (r_2) -> Unit {
    @NoCoverageGenerated
    override fun invoke(s: r_2) {
        q_2.e(s, an_2.a(18431))
    }
}
