/*
 * Returns the given producer's creation extras when it exists and yields non-null, otherwise the
 * host activity's defaults; requireActivity throws if detached.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
