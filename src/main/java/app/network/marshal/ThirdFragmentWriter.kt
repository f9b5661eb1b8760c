package app.network.marshal

import com.sc.core_network.apollo.SsoTokenQuery
import apollo.reader.k_2
import apollo.reader.p_2

/**
 * Wraps an SsoToken result. a pairs FIELDS[0..3] with __typename, appKey, accessToken and
 * refreshToken by position, so the order must match FIELDS.
 */
class ThirdFragmentWriter(
  @JvmField val fragment: SsoTokenQuery.SsoToken
) : k_2 {
  override fun a(writer: p_2) {
    val fields = SsoTokenQuery.SsoToken.FIELDS
    writer.a(fields[0], fragment.__typename)
    writer.a(fields[1], fragment.appKey)
    writer.a(fields[2], fragment.accessToken)
    writer.a(fields[3], fragment.refreshToken)
  }
}
