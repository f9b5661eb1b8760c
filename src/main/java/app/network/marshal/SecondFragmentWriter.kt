package app.network.marshal

import com.sc.core_network.apollo.SsoApplicationQuery
import apollo.reader.k_2
import apollo.reader.p_2

/**
 * Wraps an SsoApplication result. a pairs FIELDS[0..3] with __typename, key, label and url by
 * position, so the index order must match FIELDS.
 */
class SecondFragmentWriter(
  @JvmField val fragment: SsoApplicationQuery.SsoApplication
) : k_2 {
  override fun a(writer: p_2) {
    val fields = SsoApplicationQuery.SsoApplication.FIELDS
    writer.a(fields[0], fragment.__typename)
    writer.a(fields[1], fragment.key)
    writer.a(fields[2], fragment.label)
    writer.a(fields[3], fragment.url)
  }
}
