/*
 * Reads each element of the alerts list as a plain string.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AlertReader : (ResponseReader.ListItemReader) -> String {
    override operator fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
