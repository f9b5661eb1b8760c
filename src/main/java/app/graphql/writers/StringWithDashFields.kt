/*
 * Models a typename-plus-optional-value fragment read from a ResponseReader and written back by
 * StringWithDashFieldsWriter through the same fields array.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class StringWithDashFields(
    val __typename: String,
    val value: String?
) {
  companion object {
    /**
     * A null __typename throws through the !!, while a null value is kept as is.
     */
    fun read(reader: ResponseReader): StringWithDashFields {
      return StringWithDashFields(
          __typename = reader.readString(fields[0])!!,
          value = reader.readString(fields[1])
      )
    }

    @JvmField
    val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
    )
  }
}
