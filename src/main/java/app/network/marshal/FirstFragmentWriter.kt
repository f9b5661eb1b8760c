package app.network.marshal

import com.sc.core_network.apollo.GetCommonSSOUrlQuery
import apollo.reader.k_2
import apollo.reader.p_2

/**
 * Wraps an SsoApplication result. a pairs FIELDS[0..3] with applicationKey, name, url and iconUrl
 * by position, so this order must match FIELDS. No __typename is written.
 */
class FirstFragmentWriter(
  @JvmField val fragment: GetCommonSSOUrlQuery.SsoApplication
) : k_2 {
  override fun a(writer: p_2) {
    val fields = GetCommonSSOUrlQuery.SsoApplication.FIELDS
    writer.a(fields[0], fragment.applicationKey)
    writer.a(fields[1], fragment.name)
    writer.a(fields[2], fragment.url)
    writer.a(fields[3], fragment.iconUrl)
  }
}
