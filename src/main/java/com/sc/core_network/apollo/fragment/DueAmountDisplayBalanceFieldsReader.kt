/*
 * Maps the due-amount fragment through the same DisplayBalanceFields.map, for use by
 * DueAmountReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DueAmountDisplayBalanceFieldsReader : Function1<l_2, DisplayBalanceFields> {
    override fun invoke(reader: l_2): DisplayBalanceFields = DisplayBalanceFields.map(reader)
}
