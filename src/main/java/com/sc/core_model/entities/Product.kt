/*
 * Describes a displayable product and derives labels and categories from its raw fields by
 * comparing them with StringLookup entries.
 */
package com.sc.core_model.entities

import crypto.StringLookup

interface Product {
    val id: String
    val productIndex: String?
    val type: String
    val typeName: String
    val roles: List<ProductEligibleRoles>
    val displayBankName: String
    val displayName: String
    val displayAccountNumber: String
    val alerts: List<String>
    val lastUpdateDate: DateEntity?
    val percentageChange: String?
    val displayBalanceLabel: String
    val displayBalance: MoneyEntity
    val displayBalanceStatus: BalanceStatusEntity

    /**
     * Key 4003's text followed by the last four characters of displayAccountNumber; a shorter
     * number is used whole.
     */
    val accountNumberLast4: String
        get() = "${StringLookup.lookup(4003)}${displayAccountNumber.takeLast(4)}"

    val displayNameWithAccountNumber: String
        get() = "$displayName${StringLookup.lookup(4004)}$accountNumberLast4"

    /**
     * Exact, case-sensitive match against key 4005; any other value gives OtherBank.
     */
    val getBankName : DisplayBankName
        get() = if (this.displayBankName == StringLookup.lookup(4005)) DisplayBankName.SC else DisplayBankName.OtherBank

    /**
     * Checked in order: key 4006 gives GlobalAccount, then 4007 gives Loan; every other typeName
     * falls back to Casa.
     */
    val getTypeName: ProductTypeName
        get() = if(this.typeName == StringLookup.lookup(4006)) ProductTypeName.GlobalAccount
        else if (this.typeName == StringLookup.lookup(4007)) ProductTypeName.Loan else ProductTypeName.Casa
}

fun Product.getTotalDueAmount() = (this as? CreditCardEntity)?.totalAmountDue

fun Product.getMinimumBalance() = (this as? CreditCardEntity)?.minimumBalance

fun Product.getOutStandingBalance() = (this as? CreditCardEntity)?.outstandingBalance

fun Product.getStatementBalance() = (this as? CreditCardEntity)?.statementBalance

fun Product.getPaymentDueDate() = (this as? CreditCardEntity)?.paymentDueDate

fun Product.isRNDAccount() = (this as? CasaAccountEntity)?.rndFlag == true
