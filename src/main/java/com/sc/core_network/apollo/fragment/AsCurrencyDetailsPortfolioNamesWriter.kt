/*
 * Passes each portfolio name to listItemWriter.a in list order; a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

// Writes every portfolio name as a list item.
internal object AsCurrencyDetailsPortfolioNamesWriter : (List<String>?, q7.p_2.a_2) -> Unit {
    override fun invoke(it: List<String>?, listItemWriter: q7.p_2.a_2) {
        it?.forEach { value -> listItemWriter.a(value) }
    }
}
