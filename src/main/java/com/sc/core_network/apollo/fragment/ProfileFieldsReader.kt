/*
 * Builds ProfileFields from four fields read by position. Only description may be null, and a null
 * typename, label or value throws.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object ProfileFieldsReader : Function1<l_2, ProfileFields> {
  override fun invoke(reader: l_2): ProfileFields {
    val responseFields = ProfileFields.responseFields
    val profileFields = ProfileFields(__typename = reader.f(responseFields[0])!!, label = reader.f(responseFields[1])!!, description = reader.f(responseFields[2]), value = reader.f(responseFields[3])!!)

    return profileFields
  }
}
