/*
 * A payer's or payee's account: a name, a number and the bank, which callers attach after
 * construction (TransactionsRepositoryImpl, PayeeRepoImpl). It is the BankAccount that the
 * transfer history and details read.
 */
package com.sc.feature_payments.domain.entities.account

import app.model.BankAccount
import com.sc.feature_payments.domain.entities.Bank

class Account(
    override val name: String,
    val label: String? = null,
    number: String?
) : BankAccount {
    override val number: String = number.orEmpty()

    override var bank: Bank? = null
}
