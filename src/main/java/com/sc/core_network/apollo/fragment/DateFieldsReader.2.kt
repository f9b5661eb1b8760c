/*
 * Wraps DateFields.map as a function object for the readFragment callback in LastUpdateDateReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DateFieldsReader : Function1<ResponseReader, DateFields> {
  override fun invoke(reader: ResponseReader): DateFields = DateFields.map(reader)
}
