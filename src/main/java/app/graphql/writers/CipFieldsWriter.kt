/*
 * Writes a CipFields fragment in the order of CipFields.responseFields: two strings, two enum
 * rawValues, then a required outcome object and an optional expiryDate object.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CipFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CipFieldsWriter (
  val fields: CipFields
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val responseFields = CipFields.responseFields
    writer.writeString(responseFields.get(0), fields.reference)
    writer.writeString(responseFields.get(1), fields.summary)
    writer.writeString(responseFields.get(2), fields.riskRating.rawValue)
    writer.writeString(responseFields.get(3), fields.ratingStatus.rawValue)
    // outcome always gets a CipFieldsNodeWriter. expiryDate is wrapped in a CipNodeWriter only
    // when it is non-null; otherwise writeObject gets null.
    writer.writeObject(responseFields.get(4), CipFieldsNodeWriter(fields.outcome))
    writer.writeObject(responseFields.get(5), fields.expiryDate?.let { CipNodeWriter(it) })
  }
}
