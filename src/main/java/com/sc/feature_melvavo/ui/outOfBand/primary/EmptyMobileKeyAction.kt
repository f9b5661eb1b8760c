/*
 * Callback that takes three strings, ignores all of them and has no effect.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

internal object EmptyMobileKeyAction : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {}
}
