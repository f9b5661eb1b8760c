/*
 * Reads one alert list element as a String, for AsLoanReader's alerts list.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object AlertReader : Function1<l_2.a_2, String> {
    override fun invoke(item: l_2.a_2): String = item.readString()
}
