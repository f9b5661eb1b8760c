/*
 * Describes one investment account as a Product, carrying its display fields, roles and optional
 * details such as gains, allocation and colour. Three values are computed rather than stored:
 * currency comes from the balance, the bank name from a keyed string, and percentage change is
 * always null. The custom toString joins every constructor field, in declaration order, between
 * strings looked up by numeric key.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class InvestmentEntity(
    override val id: String,
    override val displayAccountNumber: String,
    override val displayBalanceLabel: String,
    override val displayName: String,
    override val displayBalance: MoneyEntity,
    override val type: String,
    override val typeName: String,
    override val displayBalanceStatus: BalanceStatusEntity,
    override val alerts: List<String>,
    override val lastUpdateDate: DateEntity?,
    override val productIndex: String? = null,
    override val roles: List<ProductEligibleRoles>,
    val accountDetails: List<AccountDetailEntity>? = null,
    val unrealizedGainOrLoss: GrowthEntity? = null,
    val productCode: String? = null,
    val productColor: String? = null,
    val percentageAllocation: PercentageEntity? = null
) : Product {

    /**
     * Read from displayBalance each time, so it always matches the balance's currency and cannot
     * be set separately.
     */
    val currencyCode: String
        get() = displayBalance.currencyCode

    /**
     * Runs the same keyed lookup on every read, so the result never depends on any field of this
     * instance.
     */
    override val displayBankName: String
        get() = StringLookup.lookup(25451)

    /**
     * Always null, so a caller reading percentageChange through Product gets no change figure for
     * an investment.
     */
    override val percentageChange: String?
        get() = null

    /**
     * The computed properties currencyCode, displayBankName and percentageChange are left out of
     * this text.
     */
    override fun toString(): String {
        return StringLookup.lookup(25452) +
                id +
                StringLookup.lookup(25453) +
                displayAccountNumber +
                StringLookup.lookup(25454) +
                displayBalanceLabel +
                StringLookup.lookup(25455) +
                displayName +
                StringLookup.lookup(25456) +
                displayBalance +
                StringLookup.lookup(25457) +
                type +
                StringLookup.lookup(25458) +
                typeName +
                StringLookup.lookup(25459) +
                displayBalanceStatus +
                StringLookup.lookup(25460) +
                alerts +
                StringLookup.lookup(25461) +
                lastUpdateDate +
                StringLookup.lookup(25462) +
                productIndex +
                StringLookup.lookup(25463) +
                roles +
                StringLookup.lookup(25464) +
                accountDetails +
                StringLookup.lookup(25465) +
                unrealizedGainOrLoss +
                StringLookup.lookup(25466) +
                productCode +
                StringLookup.lookup(25467) +
                productColor +
                StringLookup.lookup(25468) +
                percentageAllocation +
                StringLookup.lookup(25469)
    }
}
