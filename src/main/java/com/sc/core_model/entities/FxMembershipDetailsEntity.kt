/*
 * Describes a customer's FX membership: current and next tiers, money amounts and whether an
 * upgrade is possible.
 */
package com.sc.core_model.entities

import app.segment.CustomerTier

/**
 * Passes a null message to FxMembershipResult, unlike FxMembershipNotAvailable.
 */
data class FxMembershipDetailsEntity(
    var membershipDescription: String? = null,
    var currentMembership: CustomerTier? = null,
    var nextMembership: CustomerTier? = null,
    var accumulatedAmount: MoneyEntity? = null,
    var nextMembershipTierAmount: MoneyEntity? = null,
    var retainMembershipTierAmount: MoneyEntity? = null,
    var isMembershipUpgradable: Boolean
): FxMembershipResult(null)
