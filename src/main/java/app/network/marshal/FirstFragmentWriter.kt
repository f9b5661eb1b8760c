package app.network.marshal

import com.sc.core_network.apollo.GetCommonSSOUrlQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Wraps an SsoApplication result. marshal pairs FIELDS[0..3] with __typename, applicationKey, url
 * and iconUrl by position, so this order must match FIELDS.
 */
class FirstFragmentWriter(
  @JvmField val fragment: GetCommonSSOUrlQuery.SsoApplication
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val fields = GetCommonSSOUrlQuery.SsoApplication.FIELDS
    writer.writeString(fields[0], fragment.__typename)
    writer.writeString(fields[1], fragment.applicationKey)
    writer.writeString(fields[2], fragment.url)
    writer.writeString(fields[3], fragment.iconUrl)
  }
}
