/*
 * Reads Coordinates from a required label and a required latitude and longitude at indexes 0 to 2.
 * Any missing value throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2
import com.sc.core_network.apollo.fragment.Coordinates

object CoordinatesReader : (l_2) -> Coordinates {
  override fun invoke(reader: l_2): Coordinates {
    val label = reader.f(Coordinates.RESPONSE_FIELDS[0])!!
    val latitude = reader.e(Coordinates.RESPONSE_FIELDS[1])!!
    val longitude = reader.e(Coordinates.RESPONSE_FIELDS[2])!!
    return Coordinates(
      label,
      latitude,
      longitude
    )
  }
}
