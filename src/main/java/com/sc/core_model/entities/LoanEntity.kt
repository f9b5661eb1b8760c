/*
 * A loan of the portfolio, with its quick link, due-payment info and the offer shown on it.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class LoanEntity(
    override val id: String,
    override val productIndex: String?,
    override val type: String,
    override val typeName: String,
    override val roles: List<ProductEligibleRoles>,
    override val displayBankName: String,
    override val displayName: String,
    override val displayAccountNumber: String,
    override val alerts: List<String>,
    override val lastUpdateDate: DateEntity?,
    override val percentageChange: String?,
    override val displayBalanceLabel: String,
    override val displayBalance: MoneyEntity,
    override val displayBalanceStatus: BalanceStatusEntity,
    val accountNumber: String,
    val currencyCode: String,
    val productName: String,
    val productCode: String?,
    val subProductCode: String,
    val quickLink: QuickLinkEntity? = null,
    val additionalInfo: AdditionalInfoEntity? = null,
    val offerEntity: OfferEntity? = null,
    val loanSourceSystem: LoanSourceSystemEntity = LoanSourceSystemEntity.UNKNOWN,
    val nickname: String? = null,
) : Product {
    /** The product name with the last digits of the account number, as displayNameWithAccountNumber words the display name. */
    val productNameWithAccountNumber: String
        get() = "$productName${StringLookup.lookup(4004)}$accountNumberLast4"

    /** The account's nickname (the account nickname list's), empty where none is given. */
    val nickName: String
        get() = nickname.orEmpty()
}
