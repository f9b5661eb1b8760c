/*
 * Immutable product record implementing Product, whose text fields all default to the same
 * StringLookup entry, plus optional product, status and country codes; its role list decides
 * whether it may act as a credit destination.
 */
package com.sc.core_model.entities

import crypto.StringLookup

/**
 * Only id, displayBalance, roles and hasPurposeOfTransfer lack defaults, so every caller must
 * supply them.
 */
data class GlobalLinkEntity(
    override val id: String,
    override val typeName: String = StringLookup.get(7904),
    override val type: String = StringLookup.get(7904),
    override val displayAccountNumber: String = StringLookup.get(7904),
    override val displayBalanceLabel: String = StringLookup.get(7904),
    override val displayName: String = StringLookup.get(7904),
    override val displayBalance: MoneyEntity,
    override val displayBalanceStatus: BalanceStatusEntity = BalanceStatusEntity.Normal,
    override val alerts: List<String> = listOf(),
    override val roles: List<ProductEligibleRoles>,
    override val productIndex: String? = null,
    override val displayBankName: String = StringLookup.get(7904),
    override val percentageChange: String? = null,
    override val lastUpdateDate: DateEntity? = null,
    val subProductCode: String? = null,
    val accountStatus: String? = null,
    val productCode: String? = null,
    val countryCode: String? = null,
    val hasPurposeOfTransfer: Boolean
) : Product {
    fun canAsDestinationRole(): Boolean {
        // True only when roles holds ELIGIBLE_FOR_OWN_CR; an empty list gives false.
        return roles.contains(ProductEligibleRoles.ELIGIBLE_FOR_OWN_CR)
    }
}
