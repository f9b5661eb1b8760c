/*
 * Stateless callback whose invoke has no effect and only returns Unit.
 */
package com.sc.feature_melvavo.ui.registration

internal object MobileKeyRegistrationEmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
