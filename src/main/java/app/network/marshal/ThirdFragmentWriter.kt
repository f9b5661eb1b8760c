package app.network.marshal

import com.sc.core_network.apollo.SsoTokenQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Wraps an SsoToken result. a pairs FIELDS[0..3] with __typename, appKey, accessToken and
 * refreshToken by position, so the order must match FIELDS.
 */
class ThirdFragmentWriter(
  @JvmField val fragment: SsoTokenQuery.SsoToken
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val fields = SsoTokenQuery.SsoToken.FIELDS
    writer.writeString(fields[0], fragment.typename)
    writer.writeString(fields[1], fragment.appKey)
    writer.writeString(fields[2], fragment.accessToken)
    writer.writeString(fields[3], fragment.refreshToken)
  }
}
