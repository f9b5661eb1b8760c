/*
 * Writes a Seller's typename against responseFields[0], then leaves its amount fragment to
 * QuickActionItem.writeAmountFields, with amount passed twice.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SellerMarshaller(private val fragment: AccountFragment.Seller): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = AccountFragment.Seller.fields
        writer.writeString(fieldsList[0], fragment.__typename)
        fragment.fragments.let { QuickActionItem.writeAmountFields(it.amount, it.amount, writer) }

    }
}
