/*
 * Computes once, at construction, a ReleaseToggle that is on when terms are accepted, or otherwise
 * when the lowercased channel equals the first component of the pilot or staging retail URL entry;
 * later changes are not reflected.
 */
package com.sc.feature_authentication.utils

import app.localization.AppConfig2
import app.localization.EnvironmentUrls
import app.localization.ReleaseToggle

class DeviceSecurityState(
    private val deviceInfo: AppConfig2
) {
    val securityStatus = ReleaseToggle(
        enabled = when {
            deviceInfo.isTermsAccepted -> true

            else -> {
                listOf(
                    EnvironmentUrls.pilotRetailUrl.first,
                    EnvironmentUrls.stagingRetailUrl.first,
                ).contains(deviceInfo.channel.lowercase())
            }
        }
    )
}
