/*
 * Reads a Merchant2 from three required strings at indexes 0 to 2: city, country and name. Any
 * missing value throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.TransactionsFragment.Merchant2
import com.apollographql.apollo.api.internal.ResponseReader

object Merchant2Reader : (ResponseReader) -> Merchant2 {
  override fun invoke(reader: ResponseReader): Merchant2 {
    val city = reader.readString(Merchant2.RESPONSE_FIELDS[0])!!
    val country = reader.readString(Merchant2.RESPONSE_FIELDS[1])!!
    val name = reader.readString(Merchant2.RESPONSE_FIELDS[2])!!
    return Merchant2(
      city,
      country,
      name
    )
  }
}
