/*
 * Follows the same shape as DisplayBalanceReader but for DueAmount: the string at FIELDS[0] plus a
 * DisplayBalanceFields fragment via DueAmountDisplayBalanceFieldsReader, each required through !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DueAmountReader : Function1<ResponseReader, LoanFragment.Collateral> {
    override fun invoke(reader: ResponseReader): LoanFragment.Collateral {
        return LoanFragment.Collateral(reader.readString(LoanFragment.Collateral.fields[0])!!, LoanFragment.Collateral.CollateralFragment(reader.readFragment(LoanFragment.Collateral.CollateralFragment.fields[0], DueAmountDisplayBalanceFieldsReader)!!))
    }
}
