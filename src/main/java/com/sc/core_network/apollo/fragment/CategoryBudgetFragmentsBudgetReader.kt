/*
 * Wraps Budget.fromResponse as a function value, so CategoryBudgetReader can pass it as the
 * fragment reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object CategoryBudgetFragmentsBudgetReader : Function1<l_2, Budget> {
  override fun invoke(reader: l_2): Budget = Budget.fromResponse(reader)
}
