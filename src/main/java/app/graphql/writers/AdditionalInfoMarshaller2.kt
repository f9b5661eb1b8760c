/*
 * Writes an AdditionalInfoWrapper's typename against FIELDS[0], then passes its
 * additionalInfoFields fragment to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.sc.core_network.apollo.fragment.AdditionalInfoMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class AdditionalInfoMarshaller2(private val fragment: AccountFragment2.AdditionalInfoWrapper) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = AccountFragment2.AdditionalInfoWrapper.FIELDS
        writer.a(fieldsList[0], fragment.typename)
        // The AdditionalInfoMarshaller used here is the one imported from the fragment package.
        // let makes no null check on additionalInfo.
        writer.h(
            fragment.additionalInfo.let { AdditionalInfoMarshaller(it.additionalInfoFields) })

    }

}
