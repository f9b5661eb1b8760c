/*
 * Contract for a bank account exposing an optional Bank, a name and a number.
 */
package app.model

import com.sc.feature_payments.domain.entities.Bank

interface BankAccount {
    fun getBank(): Bank?
    fun getName(): String
    fun getNumber(): String
}
