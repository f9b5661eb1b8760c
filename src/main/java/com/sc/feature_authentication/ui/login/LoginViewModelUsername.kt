/*
 * Picks defaultUsername when hasContent() holds for it, otherwise storedUsername, which may be
 * null.
 */
package com.sc.feature_authentication.ui.login

import com.sc.core_utils.hasContent

internal fun LoginViewModel.usernameOrDefault(storedUsername: String?, defaultUsername: String?): String? =
    if (defaultUsername.hasContent()) {
        defaultUsername
    } else {
        storedUsername
    }
