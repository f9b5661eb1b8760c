/*
 * Wraps DisplayBalanceFields.map as a function object, which DisplayBalanceReader passes for its
 * balance fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DisplayBalanceFieldsReader : Function1<l_2, DisplayBalanceFields> {
    override fun invoke(reader: l_2): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
