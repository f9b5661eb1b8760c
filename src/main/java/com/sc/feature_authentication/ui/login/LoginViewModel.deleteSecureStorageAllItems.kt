/*
 * Wipes all secure storage entries when the intro slider has been viewed, unless the stored
 * migration entry equals a fixed looked-up value.
 */
package com.sc.feature_authentication.ui.login

import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import kotlinx.coroutines.flow.first
import strings.StringLookup

suspend fun LoginViewModel.deleteSecureStorageAllItems() {
        // Stop early when the BAU migration entry matches
        val storageKey = getSecureStorage().getString(
            SecureStorageKeys.BAU_MIGRATION.value,
            StringLookup.get(17429)
        )
        if (storageKey == StringLookup.get(17430)) return
        // first() reads only the current stored flag, and a null or false result leaves storage
        // untouched.
        val isIntroSlideViewed = appSettingsDataStore.isIntroSliderViewed().first()
        if (isIntroSlideViewed == true) {
            Logger.debug(StringLookup.get(17431))
            getSecureStorage().clear()
        }
    }
