/*
 * Holds the values of one transfer's details and gives them value semantics through hand-written
 * equals, hashCode and toString. equals and hashCode read the same thirteen fields, memo included,
 * so equal objects always get equal hashes. toString builds its field labels from StringLookup
 * entries and joins them with the field values in the same order.
 */
package com.sc.feature_payments.dashboard.domain

import app.model.BankAccount
import app.transfer.history.AdditionalInfo
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.domain.entities.Transfer
import com.sc.feature_payments.domain.entities.account.Account
import crypto.StringLookup

/**
 * Takes domain Account objects for the two accounts but exposes them only through the BankAccount
 * type that TransferDetails declares.
 */
class TransferDetailsImpl(
    override val transferId: Long,
    override val additionalInfo: AdditionalInfo?,
    override val recurrence: TransactionRecurrence,
    override val amount: Money,
    override val fee: Money,
    override val limit: Money,
    sourceAccount: Account,
    targetAccount: Account,
    override val state: Transfer.State,
    override val enabled: Boolean?,
    override val description: String,
    val memo: String,
) : TransferDetails {
    /**
     * The plain assignment compiles only because Account is a BankAccount, so the same object is
     * stored under the wider type.
     */
    override val sourceAccount: BankAccount = sourceAccount
    override val targetAccount: BankAccount = targetAccount

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The check is on the concrete class, so another TransferDetails implementation holding
        // identical values is never equal to this one.
        if (other !is TransferDetailsImpl) {
            return false
        }
        if (transferId != other.transferId) {
            return false
        }
        if (sourceAccount != other.sourceAccount) {
            return false
        }
        if (targetAccount != other.targetAccount) {
            return false
        }
        if (amount != other.amount) {
            return false
        }
        if (fee != other.fee) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (description != other.description) {
            return false
        }
        // memo is not part of TransferDetails, so two details that look the same through the
        // interface can still differ here.
        if (memo != other.memo) {
            return false
        }
        if (recurrence != other.recurrence) {
            return false
        }
        if (additionalInfo != other.additionalInfo) {
            return false
        }
        if (enabled != other.enabled) {
            return false
        }
        if (limit != other.limit) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each step adds the next field's hash and multiplies by 31, with Int arithmetic wrapping
        // on overflow; if transferId hashes to 1 and sourceAccount hashes to 2, result goes 31,
        // then (2 + 31) * 31 = 1023.
        var result = transferId.hashCode() * 31
        result = (sourceAccount.hashCode() + result) * 31
        result = (targetAccount.hashCode() + result) * 31
        result = (amount.hashCode() + result) * 31
        result = (fee.hashCode() + result) * 31
        result = (state.hashCode() + result) * 31
        result = (description.hashCode() + result) * 31
        result = (memo.hashCode() + result) * 31
        result = (recurrence.hashCode() + result) * 31
        // A null additionalInfo or enabled adds 0, so null and a field that hashes to 0 give the
        // same result.
        result = (result + (additionalInfo?.hashCode() ?: 0)) * 31
        result = (result + (enabled?.hashCode() ?: 0)) * 31
        // The last field is added without a trailing multiply, which ends the chain.
        return limit.hashCode() + result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // The label before each value comes from a numbered StringLookup entry, and the numbers
        // run 42324 to 42336 in the same order as the fields.
        builder.append(StringLookup.get(42324))
        builder.append(transferId)
        builder.append(StringLookup.get(42325))
        builder.append(sourceAccount)
        builder.append(StringLookup.get(42326))
        builder.append(targetAccount)
        builder.append(StringLookup.get(42327))
        builder.append(amount)
        builder.append(StringLookup.get(42328))
        builder.append(fee)
        builder.append(StringLookup.get(42329))
        builder.append(state)
        builder.append(StringLookup.get(42330)).append(description).append(StringLookup.get(42331)).append(memo)
        return builder.append(StringLookup.get(42332)).append(recurrence).append(StringLookup.get(42333))
            .append(additionalInfo).append(StringLookup.get(42334)).append(enabled)
            .append(StringLookup.get(42335)).append(limit).append(StringLookup.get(42336)).toString()
    }
}
