/*
 * Writes each string of a list to the writer in list order, and a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.p_2

internal object StringListWriter : Function2<List<String>?, p_2.a_2, Unit> {
    override fun invoke(list: List<String>?, writer: p_2.a_2) {
        list?.forEach { writer.a(it) }
    }

}
