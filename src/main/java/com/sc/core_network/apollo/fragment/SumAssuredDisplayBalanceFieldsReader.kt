/*
 * Fragment callback for SumAssuredReader that hands the reader directly to
 * DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object SumAssuredDisplayBalanceFieldsReader: (ResponseReader) -> DisplayBalanceFields
    {
  override operator fun invoke(reader: ResponseReader) = DisplayBalanceFields.map(reader)
}
