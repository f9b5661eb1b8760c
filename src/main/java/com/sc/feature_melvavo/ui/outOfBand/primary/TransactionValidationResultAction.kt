/*
 * Handles a mobile-key validation response, and only a blocked device does anything: the retry
 * request is cleared, validation is marked done and an account-locked result is published on the
 * shared PIN validation bus.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import com.sc.feature_melvavo.ui.pin.PinValidationResult
import mobilekey.MobileKeyValidationResponse
import validation.PinValidationBus

internal class TransactionValidationResultAction(private val vm: OOBValidateViewModel) : (MobileKeyValidationResponse) -> Unit{
    override fun invoke(response: MobileKeyValidationResponse) {
        // Any response that does not report a blocked device is ignored here.
        if (response.isDeviceBlocked) {
            vm.retryRequested.value = false
            vm.validateDone.value = Pair(true, false)
            PinValidationBus.results.value = PinValidationResult.ACCOUNT_LOCKED
        }
    }
}
