/*
 * Reads a Location2 in which every field is required: city, country, gpsDegrees and merchant
 * strings, plus Coordinates parsed by CoordinatesReader from index 1.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2
import com.sc.core_network.apollo.fragment.Coordinates
import com.sc.core_network.apollo.fragment.Location2

object Location2Reader : (l_2) -> Location2 {
  override fun invoke(reader: l_2): Location2 {
    val city = reader.f(Location2.RESPONSE_FIELDS[0])!!
    // A location without coordinates fails here. Transaction2Reader lets that failure propagate,
    // even though it treats location as optional.
    val coordinates = reader.d<Coordinates>(Location2.RESPONSE_FIELDS[1],
        CoordinatesReader)!!
    val country = reader.f(Location2.RESPONSE_FIELDS[2])!!
    val gpsDegrees = reader.f(Location2.RESPONSE_FIELDS[3])!!
    val merchant = reader.f(Location2.RESPONSE_FIELDS[4])!!
    return Location2(
      city,
      coordinates,
      country,
      gpsDegrees,
      merchant
    )
  }
}
