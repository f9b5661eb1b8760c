/*
 * Wraps DateFields.invoke as a singleton Function1, passing the l_2 reader straight through.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LastUpdateDateFieldsReader : Function1<ResponseReader, DateFields> {
  override fun invoke(reader: ResponseReader): DateFields = DateFields.invoke(reader)
}
