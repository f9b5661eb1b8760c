/*
 * Holds the settings for a TMX risk assessment as a RiskAssessmentConfig subtype, with defaults on
 * every field.
 */
package app.tmx2

import java.util.concurrent.TimeUnit

/**
 * Durations pair a number with a TimeUnit, so 60 with SECONDS is one minute and 86400 with SECONDS
 * is one day. waitDoProfilingTime has no unit field.
 */
data class TmxRiskAssessmentConfig(
    val orgId: String = "YOUR_TMX_ORG_ID",
    val tmxServer: String = "svc2.example",
    val connectionTimeout: Int = 60,
    val connectionTimeoutTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val waitDoProfilingTime: Long = 3000L,
    val sessionTimeout: Int = 86400,
    val timeoutTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val fingerprintServer: String = "",
    val retryCount: Int = 3,
    val timeout: Int = 30,
    val isLocationPermissionGranted: Boolean = false,
    val disableTMXLandaLio: Boolean = false
) : RiskAssessmentConfig()
