/*
 * Passes each portfolio name to listItemWriter.a in list order; a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every portfolio name as a list item.
internal object AsCurrencyDetailsPortfolioNamesWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(it: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        it?.forEach { value -> listItemWriter.writeString(value) }
    }
}
