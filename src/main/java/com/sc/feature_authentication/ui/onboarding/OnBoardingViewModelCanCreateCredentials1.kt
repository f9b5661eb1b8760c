/*
 * Decides whether credentials may be created: username, PIN and confirmation must be non-empty and
 * the two PINs equal, and neither the PIN nor the username may already exist.
 */
package com.sc.feature_authentication.ui.onboarding

import com.sc.core_logger.Logger
import crypto.StringHelper

internal suspend fun canCreateCredentials(
    un: String,
    pin: String,
    confPin: String,
    pinExists: Boolean,
    usernameExists: Boolean,
): Boolean {
    Logger.debug(StringHelper.lookup(32918)+un+StringHelper.lookup(32919)+"***"+StringHelper.lookup(32920)+pinExists+StringHelper.lookup(32921) + usernameExists)
    return un.count() > 0 && pin.count() > 0 && confPin.count() > 0 && pin == confPin && !pinExists && !usernameExists

}
