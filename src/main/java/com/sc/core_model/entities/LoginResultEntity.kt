/*
 * Groups login-related values into one immutable record; nearly every field is nullable, so
 * readers must handle absent values, while segmentType must always be supplied.
 */
package com.sc.core_model.entities

import java.util.Date

/**
 * As a data class, equality, hashCode and copy cover every constructor field; launchCheck,
 * isCCLogin and emailAddress may be omitted, defaulting to null, false and null.
 */
data class LoginResultEntity(
    val dncEnableFlag: Boolean?,
    val isEmployee: String?,
    val inAppEnableFlag: String?,
    val enableAnalytics: Boolean?,
    val olympusEnableFlag: String?,
    val isConcordiaEnabled: Boolean?,
    val preLoginKey: String?,
    val rewardsEnabled: Boolean?,
    val customerName1: String?,
    val customerId: String?,
    val customerIdType: String?,
    val custEBID: String?,
    val loginSuccessCount: Int?,
    val lastLoginDate: Date?,
    val userId: String?,
    val nonPilotFunction: String?,
    val c2cFloaterType: String?,
    val securityCode: String?,
    val sessionId: String?,
    val segmentCode: String?,
    val relTyp: String?,
    val segmentType: CustomerSegmentEntity,
    val launchCheck: Map<String, String>? = null,
    val coolOffTimer: String?,
    val isCCLogin: Boolean = false,
    val emailAddress: String? = null
)
