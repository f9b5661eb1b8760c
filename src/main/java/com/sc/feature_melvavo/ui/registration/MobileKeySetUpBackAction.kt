/*
 * Logs the back-button operation field, then runs the supplied onCloseClick callback, so back acts
 * as close.
 */
package com.sc.feature_melvavo.ui.registration

import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

internal class MobileKeySetUpBackAction(
    private val onCloseClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        OperationAnalyticsID.MobileKeySetUpBackButton.trackOperationFields()
        onCloseClick()
    }
}
