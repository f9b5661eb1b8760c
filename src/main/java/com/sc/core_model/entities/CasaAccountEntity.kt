/*
 * A current or savings account of the portfolio. Several accounts that share one account number
 * (one per currency) can be merged into one entry; the merged entry keeps each currency's balance
 * in mergedBalances and its own pre-merge balance in originalDisplayBalance.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import java.util.ArrayList

data class CasaAccountEntity(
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
    val subProductCode: String?,
    val displayBalanceTitle: String,
    val displayBalanceTitleArgs: ArrayList<KeyValue?>? = null,
    val localCurrentBalance: MoneyEntity? = null,
    val productTitleKey: String? = null,
    val productTitleArgs: List<KeyValue>? = null,
    val additionalInfo: AdditionalInfoEntity? = null,
    val detailsPrimaryQuickLinks: List<QuickLinkEntity>? = null,
    val detailsSecondaryQuickLinks: List<QuickLinkEntity>? = null,
    val linkedDebitCards: List<LinkedDebitCardEntity>? = null,
    val accountOfferQuickLink: QuickLinkEntity? = null,
    val cardOfferQuickLink: QuickLinkEntity? = null,
    val isTimeDepositAccount: Boolean = false,
    val isMultiCurrencyAccount: Boolean = false,
    val isMerged: Boolean = false,
    val isIdaAccount: Boolean = false,
    val mergedBalances: List<MoneyWithProductIndexEntity>? = null,
    val originalDisplayBalance: MoneyEntity? = null,
    val quickLink: QuickLinkEntity? = null,
    val quickLinks: List<QuickLinkEntity>? = null,
    val moneyLockBalance: MoneyEntity? = null,
    val rndFlag: Boolean? = null,
    val isSwapAccount: Boolean = false,
    val functionalFlag: List<FlagItem>? = null,
    val nickname: String? = null,
) : Product {
    /** The product name with the last digits of the account number, as displayNameWithAccountNumber words the display name. */
    val productNameWithAccountNumber: String
        get() = "$productName${StringLookup.lookup(4004)}$accountNumberLast4"

    /** The account's nickname (the account nickname list's), empty where none is given. */
    val nickName: String
        get() = nickname.orEmpty()

    /** Whether part of the balance is held under a money lock. */
    fun hasMoneyLock(): Boolean = moneyLockBalance != null

    /** How many currencies the account holds: one per merged balance, else its own one. */
    fun currencyCount(): Int = mergedBalances?.size ?: 1
}
