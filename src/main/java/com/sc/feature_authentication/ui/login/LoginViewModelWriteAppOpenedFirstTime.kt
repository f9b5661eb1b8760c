/*
 * Writes a looked-up string constant into secure storage under the OPENED_FOR_FIRST_TIME secure
 * storage key; it takes no input.
 */
package com.sc.feature_authentication.ui.login

import com.sc.connectivity.authentication.SecureStorageKeys
import crypto.StringLookup

internal fun LoginViewModel.writeAppOpenedFirstTime() {
    getSecureStorage().putString(
        key = SecureStorageKeys.OPENED_FOR_FIRST_TIME.value,
        value = StringLookup.get(12742)
    )
}
