/*
 * Reads a Location2 in which every field is required: city, country, gpsDegrees and merchant
 * strings, plus Coordinates parsed by CoordinatesReader from index 1.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.TransactionsFragment.Coordinates
import com.sc.core_network.apollo.fragment.TransactionsFragment.Location2
import com.apollographql.apollo.api.internal.ResponseReader

object Location2Reader : (ResponseReader) -> Location2 {
  override fun invoke(reader: ResponseReader): Location2 {
    val city = reader.readString(Location2.RESPONSE_FIELDS[0])!!
    // A location without coordinates fails here. Transaction2Reader lets that failure propagate,
    // even though it treats location as optional.
    val coordinates = reader.readObject<Coordinates>(Location2.RESPONSE_FIELDS[1],
        CoordinatesReader)!!
    val country = reader.readString(Location2.RESPONSE_FIELDS[2])!!
    val gpsDegrees = reader.readString(Location2.RESPONSE_FIELDS[3])!!
    val merchant = reader.readString(Location2.RESPONSE_FIELDS[4])!!
    return Location2(
      city,
      coordinates,
      country,
      gpsDegrees,
      merchant
    )
  }
}
