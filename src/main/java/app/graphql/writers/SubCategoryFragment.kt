/*
 * Models a sub-category fragment read from a ResponseReader, with four required strings (typename,
 * title, icon and link) and two optional ones (params and description). The read method and the
 * fields array are tied by index, so reordering one without the other swaps values.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class SubCategoryFragment(
    val __typename: String,
    val title: String,
    val icon: String,
    val link: String,
    val params: String?,
    val description: String?
) {
  companion object {
    /**
     * A null in any of the first four fields makes its !! throw NullPointerException, while params
     * and description may come back null.
     */
    fun read(reader: ResponseReader): SubCategoryFragment {
      return SubCategoryFragment(
          __typename = reader.readString(fields[0])!!,
          title = reader.readString(fields[1])!!,
          icon = reader.readString(fields[2])!!,
          link = reader.readString(fields[3])!!,
          params = reader.readString(fields[4]),
          description = reader.readString(fields[5])
      )
    }

    /**
     * In each forString call the fourth argument marks the field as optional, which matches the
     * reads that skip the !!.
     */
    @JvmField
    val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("icon", "icon", null, false, null),
        ResponseField.forString("link", "link", null, false, null),
        ResponseField.forString("params", "params", null, true, null),
        ResponseField.forString("description", "description", null, true, null)
    )
  }
}
