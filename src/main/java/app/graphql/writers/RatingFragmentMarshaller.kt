/*
 * Hands an AccountFragment3's six scalar properties to the writer in FIELDS order, then its
 * optional item through NullableLinkedFragmentMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment3
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class RatingFragmentMarshaller(private val fragment: AccountFragment3) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = AccountFragment3.FIELDS
        writer.writeString(fieldsList[0], fragment.accountId)
        writer.writeString(fieldsList[1], fragment.accountName)
        // status is written as its rawValue, not as the status object itself.
        writer.writeString(fieldsList[2], fragment.status.rawValue)
        writer.writeString(fieldsList[3], fragment.type)
        writer.writeString(fieldsList[4], fragment.note)
        writer.writeString(fieldsList[5], fragment.label)
        // A null item gives writer.c null in place of a marshaller.
        writer.writeObject(fieldsList[6], fragment.item?.let{ NullableLinkedFragmentMarshaller(it) })

    }

}
