/*
 * Reads Coordinates from a required label and a required latitude and longitude at indexes 0 to 2.
 * Any missing value throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.TransactionsFragment.Coordinates
import com.apollographql.apollo.api.internal.ResponseReader

object CoordinatesReader : (ResponseReader) -> Coordinates {
  override fun invoke(reader: ResponseReader): Coordinates {
    val label = reader.readString(Coordinates.RESPONSE_FIELDS[0])!!
    val latitude = reader.readDouble(Coordinates.RESPONSE_FIELDS[1])!!
    val longitude = reader.readDouble(Coordinates.RESPONSE_FIELDS[2])!!
    return Coordinates(
      label,
      latitude,
      longitude
    )
  }
}
