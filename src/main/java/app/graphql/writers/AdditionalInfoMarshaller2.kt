/*
 * Writes an AdditionalInfoWrapper's typename against FIELDS[0], then passes its
 * additionalInfoFields fragment to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.sc.core_network.apollo.fragment.AdditionalInfoMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AdditionalInfoMarshaller2(private val fragment: AccountFragment2.AdditionalInfo) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = AccountFragment2.AdditionalInfo.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.__typename)
        // The AdditionalInfoMarshaller used here is the one imported from the fragment package.
        // let makes no null check on additionalInfo.
        writer.writeFragment(
            fragment.additionalInfo.let { AdditionalInfoMarshaller(it.additionalInfoFields) })

    }

}
