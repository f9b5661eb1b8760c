/*
 * Reads one list item as a string; AsMpfReader uses it for each entry of the alerts list.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AsMpfAlertsReader:Function1<ResponseReader.ListItemReader,String>{
    override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
