/*
 * Holds a product benefit's typename, value and optional description, with a field table that both
 * read and ProductBenefitFieldsWriter index by position.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class ProductBenefitFields (
  val typename: String,
  val value: String,
  val description: String?
) {
  override fun toString(): String =
    "ProductBenefitFields(__typename=$typename, value=$value, description=$description)"

  companion object {
    /**
     * JvmField exposes the array to Java callers as a static field instead of through a getter.
     */
    @JvmField
    val fields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("value", "value", null, false, null),
      ResponseField.forString("description", "description", null, true, null)
    )

    /**
     * Reads the slots in array order. The !! throws NullPointerException if typename or value is
     * null, while description may stay null.
     */
    fun read(reader: ResponseReader): ProductBenefitFields =
      ProductBenefitFields(reader.readString(fields[0])!!, reader.readString(fields[1])!!, reader.readString(fields[2]))
  }
}
