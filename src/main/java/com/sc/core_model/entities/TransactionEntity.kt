/*
 * Holds one transaction's display and detail data, with Debit and CASA as the default direction
 * and product. Notes live twice: the fixed notes value seeds a mutable copy that changeNotes
 * rewrites and getUpdatedNotes reads.
 */
package com.sc.core_model.entities

data class TransactionEntity(
    val id: String,
    val title: String,
    val icon: String?,
    val transactionPageNumber: Int?,
    val type: String,
    val subTitle: String,
    val subTitleIcon: String?,
    val category: String?,
    val categoryLabel: String? = null,
    val amount: MoneyEntity,
    val secondaryAmount: MoneyEntity? = null,
    val recurring: Boolean,
    val date: DateEntity,
    val tcCode: String? = null,
    val tcTypeCode: String? = null,
    val merchantName: String? = null,
    val merchantAddress: String? = null,
    val merchantCode: String? = null,
    val accountName: String? = null,
    val accountNickName: String? = null,
    val accountCurrency: String? = null,
    val transactionDescription: String? = null,
    val maskedAccountNumber: String? = null,
    val narration1: String? = null,
    val narration2: String? = null,
    val narration3: String? = null,
    val narration4: String? = null,
    val accountNumber: String? = null,
    val notes: String? = null,
    val creditDebit: CreditDebit = CreditDebit.Debit,
    val productType: ProductType = ProductType.CASA,
    val authCode: String?,
    val status: String? = null,
    val quickLink: QuickLinkEntity? = null,
    val label: String? = null,
    val statementDate: DateEntity? = null
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; a copy starts again
     * from its notes argument.
     */
    private var updatedNotes: String? = notes

    /**
     * Only this instance changes; the notes property itself stays as constructed.
     */
    fun changeNotes(updatedNotes: String) {
        this.updatedNotes = updatedNotes
    }

    /**
     * Returns notes, possibly null, until changeNotes is first called.
     */
    fun getUpdatedNotes() = updatedNotes
}
