/*
 * Callback that does nothing when called; invoke simply returns Unit.
 */
package com.sc.feature_melvavo.ui.registration

internal object MobileKeyRegistrationEmptyAction3 : () -> Unit {
    override fun invoke() = Unit
}
