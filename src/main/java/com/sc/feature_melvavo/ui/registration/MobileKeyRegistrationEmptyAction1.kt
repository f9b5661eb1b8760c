/*
 * Callback object that does nothing when invoked and returns Unit.
 */
package com.sc.feature_melvavo.ui.registration

internal object MobileKeyRegistrationEmptyAction1 : () -> Unit {
    override fun invoke() = Unit
}
