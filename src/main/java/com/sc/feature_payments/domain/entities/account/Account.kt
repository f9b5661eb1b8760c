/*
 * A payer's or payee's account: a name, a number and the bank, which callers attach after
 * construction (TransactionsRepositoryImpl, PayeeRepoImpl). It is the BankAccount that the
 * transfer history and details read.
 */
package com.sc.feature_payments.domain.entities.account

import app.model.BankAccount
import com.sc.feature_payments.domain.entities.Bank

data class Account(
    private val name: String,
    val label: String? = null,
    private val number: String?
) : BankAccount {
    var bank: Bank? = null
        @JvmName("bank") get
        @JvmName("bank") set

    override fun getBank(): Bank? = bank

    override fun getName(): String = name

    override fun getNumber(): String = number.orEmpty()
}
