/*
 * Stateless singleton that passes s and an_2.a(18431) to contentDescription when called; its invoke is marked
 * NoCoverageGenerated.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import com.sc.core_utils.NoCoverageGenerated
import eqwhbtf.an_2
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OfflineContainerSemanticsFour : (SemanticsPropertyReceiver) -> Unit {
    @NoCoverageGenerated
    override fun invoke(s: SemanticsPropertyReceiver) {
        s.contentDescription = an_2.a(18431)
    }
}
