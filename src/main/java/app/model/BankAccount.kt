/*
 * Contract for a bank account exposing an optional Bank, a name and a number.
 */
package app.model

import com.sc.feature_payments.domain.entities.Bank

interface BankAccount {
    val bank: Bank?
    val name: String
    val number: String
}
