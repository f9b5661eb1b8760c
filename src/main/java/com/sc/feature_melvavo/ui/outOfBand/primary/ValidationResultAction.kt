/*
 * No-op handler for a mobile key validation response; the response is ignored.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import mobilekey.MobileKeyValidationResponse

object ValidationResultAction : (MobileKeyValidationResponse) -> Unit {
    override fun invoke(p1: MobileKeyValidationResponse) = Unit
}
