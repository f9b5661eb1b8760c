/*
 * Wraps DateFields.invoke as a function object that PositionDateReader passes for its nested
 * fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DateFieldsReader : Function1<ResponseReader, DateFields> {
  override fun invoke(reader: ResponseReader): DateFields {
    return DateFields.invoke(reader)
  }
}
