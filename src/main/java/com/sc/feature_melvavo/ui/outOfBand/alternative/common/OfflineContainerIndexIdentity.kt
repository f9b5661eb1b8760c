/*
 * Shared (Int) -> Int that returns its argument unchanged, so 3 gives 3.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

internal object OfflineContainerIndexIdentity : (Int) -> Int {
    override fun invoke(it: Int): Int = it
}
