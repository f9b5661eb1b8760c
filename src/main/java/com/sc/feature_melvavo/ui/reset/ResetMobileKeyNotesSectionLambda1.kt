/*
 * An empty no-argument callback; calling it does nothing.
 */
package com.sc.feature_melvavo.ui.reset

object ResetMobileKeyNotesSectionLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
