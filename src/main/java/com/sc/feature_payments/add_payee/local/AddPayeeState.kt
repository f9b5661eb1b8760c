/*
 * Holds the whole add-payee form as one immutable value: the bank, account details, reference,
 * nickname, chosen options, flags, summary and page state.
 */
package com.sc.feature_payments.add_payee.local

import com.sc.feature_payments.domain.entities.Bank

/**
 * Every field has a default, so AddPayeeState() is an empty, unsaved, non-editable form.
 */
data class AddPayeeState(
    val bank: Bank? = null,
    val accountNumber: String? = null,
    val accountSelection: AccountSelection = AccountSelection.AccountSelectionOne,
    val reference: String? = null,
    val payeeKind: BankSelectionState = BankSelectionState.InitialState,
    val nickname: String? = null,
    val payeeType: PayeeTypeOption = PayeeTypeOption.PayeeTypeOptionOne,
    val isSaved: Boolean = false,
    val isEditable: Boolean = false,
    val summary: PayeeSummary = PayeeSummary.PayeeSummaryNone,
    val pageState: PageState = PageState.Input
)
