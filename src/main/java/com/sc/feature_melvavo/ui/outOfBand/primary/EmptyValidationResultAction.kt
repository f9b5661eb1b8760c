/*
 * Validation-response handler that ignores every mobile-key response it receives and changes no
 * state.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import mobilekey.MobileKeyValidationResponse

internal object EmptyValidationResultAction : (MobileKeyValidationResponse) -> Unit {
    override fun invoke(response: MobileKeyValidationResponse) {}
}
