/*
 * Writes the alerts list out string by string. A null list writes no elements at all.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter


object AlertsWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
}
