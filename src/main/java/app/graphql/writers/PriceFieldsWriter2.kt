/*
 * Writes a LongValue fragment in the slot order of LongValue.fields: typename, then value as a
 * custom scalar, then note.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.LongValue

class PriceFieldsWriter2 (
  val fragment: LongValue
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val responseFields = LongValue.fields
    writer.writeString(responseFields.get(0), fragment.__typename)
    // The cast requires slot 1 to be a CustomTypeField. Any other kind throws ClassCastException,
    // and value is not written.
    writer.writeCustom(responseFields.get(1) as ResponseField.CustomTypeField, fragment.value)
    writer.writeString(responseFields.get(2), fragment.note)
  }
}
