/*
 * Follows the same shape as DisplayBalanceReader but for DueAmount: the string at FIELDS[0] plus a
 * DisplayBalanceFields fragment via DueAmountDisplayBalanceFieldsReader, each required through !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DueAmountReader : Function1<ResponseReader, LoanAccountFields.DueAmount> {
    override fun invoke(reader: ResponseReader): LoanAccountFields.DueAmount {
        return LoanAccountFields.DueAmount(reader.readString(LoanAccountFields.DueAmount.FIELDS[0])!!, LoanAccountFields.DueAmount.Fragments(reader.readFragment(LoanAccountFields.DueAmount.Fragments.FIELDS[0], DueAmountDisplayBalanceFieldsReader)!!))
    }
}
