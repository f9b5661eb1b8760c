/*
 * Writes an AccountItem's key, then its inner fragment through AmountFieldsMarshaller. When that
 * inner fragment is null, writer.h receives null in place of a marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment3
import apollo.reader.k_2
import apollo.reader.p_2

class NullableLinkedFragmentMarshaller(private val fragment: AccountFragment3.AccountItem): k_2 {
    override fun a(writer: p_2) {

        val fieldsList = AccountFragment3.AccountItem.FIELDS
        writer.a(fieldsList[0], fragment.key)
        writer.h(fragment.fragment.let { it.fragment?.let { it1 -> AmountFieldsMarshaller(it1) } })

    }

}
