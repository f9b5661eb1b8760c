/*
 * Passes every string in the list to listItemWriter.a, nulls included. A null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

object StringListWriter : Function2<List<String?>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(stringList: List<String?>?, listItemWriter: q7.p_2.a_2) {
        stringList?.forEach { listItemWriter.a(it) }
    }
}
