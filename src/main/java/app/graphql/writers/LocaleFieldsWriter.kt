/*
 * Writes a ProfileFields fragment as four strings, typeName, label, description and value, in the
 * slot order of ProfileFields.responseFields.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProfileFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LocaleFieldsWriter (
  val fragment: ProfileFields
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val responseFields = ProfileFields.fields
    // Each get(i) must match the property written next to it. Swapping two lines swaps the values
    // in the output without any error.
    writer.writeString(responseFields.get(0), fragment.typeName)
    writer.writeString(responseFields.get(1), fragment.label)
    writer.writeString(responseFields.get(2), fragment.description)
    writer.writeString(responseFields.get(3), fragment.value)
  }
}
