/*
 * Builds ProfileFields from four fields read by position. Only description may be null, and a null
 * typename, label or value throws.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProfileFieldsReader : Function1<ResponseReader, ProfileFields> {
  override fun invoke(reader: ResponseReader): ProfileFields {
    val responseFields = ProfileFields.fields
    val profileFields = ProfileFields(typeName = reader.readString(responseFields[0])!!, label = reader.readString(responseFields[1])!!, description = reader.readString(responseFields[2]), value = reader.readString(responseFields[3])!!)

    return profileFields
  }
}
