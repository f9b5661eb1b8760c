/*
 * An account's e-statement subscription settings as PastStatementsMapper builds them from the
 * past-statements query: first registration, e-advice flag and the mapped statement preference.
 */
package com.welnozo.estatement

import com.sc.core_model.entities.StatementPreferenceEntity

data class AccountSubscriptionSettings(
    val isFirstTimeRegistered: Boolean?,
    val iseAdviceEnable: Boolean?,
    val statementPreference: StatementPreferenceEntity?
)
