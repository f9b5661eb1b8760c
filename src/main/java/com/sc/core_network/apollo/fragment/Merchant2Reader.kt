/*
 * Reads a Merchant2 from three required strings at indexes 0 to 2: city, country and name. Any
 * missing value throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2
import com.sc.core_network.apollo.fragment.Merchant2

object Merchant2Reader : (l_2) -> Merchant2 {
  override fun invoke(reader: l_2): Merchant2 {
    val city = reader.f(Merchant2.RESPONSE_FIELDS[0])!!
    val country = reader.f(Merchant2.RESPONSE_FIELDS[1])!!
    val name = reader.f(Merchant2.RESPONSE_FIELDS[2])!!
    return Merchant2(
      city,
      country,
      name
    )
  }
}
