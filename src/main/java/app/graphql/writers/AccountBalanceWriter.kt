/*
 * Serializes an AccountBalanceFields value. It passes typename, balance, currency and amount to
 * the p_2 in that order, each paired with the FIELDS entry at the same index (0 to 3).
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class AccountBalanceWriter(
        private val fragment: AccountBalanceFields): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountBalanceFields.FIELDS[0], fragment.typename)
        writer.writeString(AccountBalanceFields.FIELDS[1], fragment.balance)
        writer.writeString(AccountBalanceFields.FIELDS[2], fragment.currency)
        writer.writeString(AccountBalanceFields.FIELDS[3], fragment.amount)
    }
}
