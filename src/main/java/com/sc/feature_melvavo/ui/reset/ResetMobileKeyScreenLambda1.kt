/*
 * An empty no-argument callback; calling it does nothing.
 */
package com.sc.feature_melvavo.ui.reset

object ResetMobileKeyScreenLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
