/*
 * Delegates to Budget.fromResponse in the same way as the category path, but is kept as its own
 * reader for totalBudget.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object TotalBudgetFragmentsBudgetReader : Function1<l_2, Budget> {
  override fun invoke(reader: l_2): Budget = Budget.fromResponse(reader)
}
