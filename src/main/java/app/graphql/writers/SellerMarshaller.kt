/*
 * Writes a Seller's typename against responseFields[0], then leaves its amount fragment to
 * QuickActionItem.writeAmountFields, with amount passed twice.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment
import apollo.reader.k_2
import apollo.reader.p_2

class SellerMarshaller(private val fragment: AccountFragment.Seller): k_2 {
    override fun a(writer: p_2) {

        val fieldsList = AccountFragment.Seller.responseFields
        writer.a(fieldsList[0], fragment.typename)
        fragment.fragments.let { QuickActionItem.writeAmountFields(it.amount, it.amount, writer) }

    }
}
