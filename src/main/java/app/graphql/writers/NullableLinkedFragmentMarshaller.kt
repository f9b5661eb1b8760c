/*
 * Writes an AccountItem's key, then its inner fragment through AmountFieldsMarshaller. When that
 * inner fragment is null, writer.h receives null in place of a marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment3
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class NullableLinkedFragmentMarshaller(private val fragment: AccountFragment3.AccountItem): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = AccountFragment3.AccountItem.FIELDS
        writer.writeString(fieldsList[0], fragment.key)
        writer.writeFragment(fragment.fragment.let { it.fragment?.let { balanceSummary -> AmountFieldsMarshaller(balanceSummary) } })

    }

}
