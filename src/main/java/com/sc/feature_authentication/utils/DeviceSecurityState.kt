/*
 * Computes once, at construction, a ReleaseToggle that is on when terms are accepted, or otherwise
 * when the lowercased channel equals the first component of the pilot or staging retail URL entry;
 * later changes are not reflected.
 */
package com.sc.feature_authentication.utils

import config.AppConfig
import app.localization.EnvironmentUrls
import app.localization.ReleaseToggle

class DeviceSecurityState(
    private val deviceInfo: AppConfig
) {
    val securityStatus = ReleaseToggle(
        isToggled = when {
            deviceInfo.isTermsAccepted() -> true

            else -> {
                listOf(
                    EnvironmentUrls.pilotRetailUrl.first,
                    EnvironmentUrls.stagingRetailUrl.first,
                ).contains(deviceInfo.getChannel().lowercase())
            }
        }
    )
}
