/*
 * Serializes an AccountBalanceFields value. It passes typename, balance, currency and amount to
 * the p_2 in that order, each paired with the FIELDS entry at the same index (0 to 3).
 */
package app.graphql.writers

import apollo.reader.k_2
import apollo.reader.p_2

class AccountBalanceWriter(
        private val fragment: AccountBalanceFields): k_2 {

    override fun a(writer: p_2) {
        writer.a(AccountBalanceFields.FIELDS[0], fragment.typename)
        writer.a(AccountBalanceFields.FIELDS[1], fragment.balance)
        writer.a(AccountBalanceFields.FIELDS[2], fragment.currency)
        writer.a(AccountBalanceFields.FIELDS[3], fragment.amount)
    }
}
