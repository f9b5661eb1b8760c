/*
 * What checking the old mobile key came to, as the reset's old-key step reads it: the check could
 * not be made (the key server was unavailable), or the account is locked (the device is blocked).
 */
package validation

import mobilekey.MobileKeyValidationResponse

data class OldMobileKeyResult(val isFailed: Boolean, val isAccountLocked: Boolean) {
    constructor(response: MobileKeyValidationResponse) : this(response.isNetworkFailure, response.isDeviceBlocked)
}
