/*
 * Hands an AccountFragment3's six scalar properties to the writer in FIELDS order, then its
 * optional item through NullableLinkedFragmentMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment3
import apollo.reader.k_2
import apollo.reader.p_2

class RatingFragmentMarshaller(private val fragment: AccountFragment3) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = AccountFragment3.FIELDS
        writer.a(fieldsList[0], fragment.accountId)
        writer.a(fieldsList[1], fragment.accountName)
        // status is written as its rawValue, not as the status object itself.
        writer.a(fieldsList[2], fragment.status.rawValue)
        writer.a(fieldsList[3], fragment.type)
        writer.a(fieldsList[4], fragment.note)
        writer.a(fieldsList[5], fragment.label)
        // A null item gives writer.c null in place of a marshaller.
        writer.c(fieldsList[6], fragment.item?.let{ NullableLinkedFragmentMarshaller(it) })

    }

}
