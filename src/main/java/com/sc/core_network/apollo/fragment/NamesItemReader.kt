/*
 * Reads each list element as a String via readString.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NamesItemReader : Function1<ResponseReader.ListItemReader, String> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): String = listItemReader.readString()
}
