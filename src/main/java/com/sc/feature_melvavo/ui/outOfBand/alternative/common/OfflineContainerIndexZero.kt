/*
 * Shared (Int) -> Int that maps every input to 0.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

internal object OfflineContainerIndexZero : (Int) -> Int {
    override fun invoke(it: Int): Int = 0
}
