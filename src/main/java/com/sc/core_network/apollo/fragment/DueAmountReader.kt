/*
 * Follows the same shape as DisplayBalanceReader but for DueAmount: the string at FIELDS[0] plus a
 * DisplayBalanceFields fragment via DueAmountDisplayBalanceFieldsReader, each required through !!.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DueAmountReader : Function1<l_2, LoanAccountFields.DueAmount> {
    override fun invoke(reader: l_2): LoanAccountFields.DueAmount {
        return LoanAccountFields.DueAmount(reader.f(LoanAccountFields.DueAmount.FIELDS[0])!!, LoanAccountFields.DueAmount.Fragments(reader.a(LoanAccountFields.DueAmount.Fragments.FIELDS[0], DueAmountDisplayBalanceFieldsReader)!!))
    }
}
