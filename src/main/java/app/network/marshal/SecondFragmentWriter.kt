package app.network.marshal

import com.sc.core_network.apollo.SsoApplicationQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Wraps an SsoApplication result. a pairs FIELDS[0..3] with __typename, key, label and url by
 * position, so the index order must match FIELDS.
 */
class SecondFragmentWriter(
  @JvmField val fragment: SsoApplicationQuery.SsoApplication
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val fields = SsoApplicationQuery.SsoApplication.FIELDS
    writer.writeString(fields[0], fragment.typename)
    writer.writeString(fields[1], fragment.key)
    writer.writeString(fields[2], fragment.label)
    writer.writeString(fields[3], fragment.url)
  }
}
