/*
 * Reads one alert list element as a String, for AsLoanReader's alerts list.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AlertReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(item: ResponseReader.ListItemReader): String = item.readString()
}
