/*
 * A credit card of the portfolio, with its quick links and the offer shown on it.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class CreditCardEntity(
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
    val productCode: String?,
    val subProductCode: String?,
    val quickLinks: List<QuickLinkEntity>? = null,
    val offerEntity: OfferEntity? = null,
    val hasDebitCardBenefits: Boolean = false,
    val productName: String = "",
    val displayBalanceTitle: String = "",
    val additionalInfo: AdditionalInfoEntity? = null,
    val cardNetwork: CardType? = null,
    val outstandingBalance: MoneyEntity? = null,
    val paymentDueDate: DateEntity? = null,
    val statementBalance: MoneyEntity? = null,
    val totalAmountDue: MoneyEntity? = null,
    val minimumBalance: MoneyEntity? = null,
    val allowAddToWallet: String? = null,
    val cardIssuanceType: String? = null,
    val nickname: String? = null,
) : Product {
    /** The product name with the last digits of the account number, as displayNameWithAccountNumber words the display name. */
    val productNameWithAccountNumber: String
        get() = "$productName${StringLookup.lookup(4004)}$accountNumberLast4"

    /** The account's nickname (the account nickname list's), empty where none is given. */
    val nickName: String
        get() = nickname.orEmpty()

    /** The card's network, as the wallet screens and the card mapper name them. */
    enum class CardType { VISA, MASTER, AMEX, CUP, JCB, UNKNOWN }
}
