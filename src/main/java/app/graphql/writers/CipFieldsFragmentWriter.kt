/*
 * Writes a CipFields fragment back in the slot order of CipFields.responseFields, the way
 * CipFields.invoke reads it: the two strings, the two enums by rawValue, the outcome (its reference,
 * then its AddressFields fragment) and the optional expiry date (its date, then its LongValue
 * fragment through PriceFieldsWriter2). Written for CipFieldsWriter, which names it.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.AddressFields
import com.sc.core_network.apollo.fragment.CipFields

class CipFieldsFragmentWriter(val fragment: CipFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = CipFields.responseFields
        writer.writeString(fields[0], fragment.reference)
        writer.writeString(fields[1], fragment.summary)
        writer.writeString(fields[2], fragment.riskRating.rawValue)
        writer.writeString(fields[3], fragment.ratingStatus.rawValue)
        val outcome = fragment.outcome
        writer.writeObject(fields[4], ResponseFieldMarshaller { outcomeWriter ->
            outcomeWriter.writeString(CipFields.Outcome.responseFields[0], outcome.reference)
            val address = outcome.profileOutcome.customerInvestmentProfileOutcome
            outcomeWriter.writeFragment(ResponseFieldMarshaller { addressWriter ->
                addressWriter.writeString(AddressFields.fields[0], address.street)
                addressWriter.writeString(AddressFields.fields[1], address.city)
                addressWriter.writeString(AddressFields.fields[2], address.state)
                addressWriter.writeString(AddressFields.fields[3], address.postalCode)
                addressWriter.writeString(AddressFields.fields[4], address.country)
            })
        })
        writer.writeObject(fields[5], fragment.expiryDate?.let { expiry ->
            ResponseFieldMarshaller { expiryWriter ->
                expiryWriter.writeString(CipFields.ExpiryDate.responseFields[0], expiry.date)
                expiryWriter.writeFragment(PriceFieldsWriter2(expiry.dateFields.dateFields))
            }
        })
    }
}
