/*
 * The login block of the BSOI login reply (LoginResponse.login), with the fields LoginMapper
 * copies into LoginResultEntity (types as there). All default to null: BSOILoginResponse() is the
 * empty template performCall parses into.
 */
package com.sc.feature_authentication.data.payload

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class BSOILoginResponse(
    val dncEnableFlag: Boolean? = null,
    val isEmployee: String? = null,
    val inAppEnableFlag: String? = null,
    val enableAnalytics: Boolean? = null,
    val olympusEnableFlag: String? = null,
    val concordiaEnabled: Boolean? = null,
    val preLoginKey: String? = null,
    val rewardsEnabled: Boolean? = null,
    val customerName1: String? = null,
    val customerId: String? = null,
    val customerIdType: String? = null,
    val custEBID: String? = null,
    val customerEBID: String? = null,
    val loginSuccessCount: Int? = null,
    val lastLoginDate: Date? = null,
    val userId: String? = null,
    val nonPilotFunction: String? = null,
    val c2c_floater_type: String? = null,
    val securityCode: String? = null,
    val sessionId: String? = null,
    val segmentCode: String? = null,
    val relTyp: String? = null,
    val coolOffTimer: String? = null,
    val launchCheck: Map<String, String>? = null,
    val isCCLogin: Boolean? = null,
    val emailAddress: String? = null
) : Parcelable
