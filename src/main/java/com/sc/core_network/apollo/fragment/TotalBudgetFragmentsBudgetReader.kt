/*
 * Delegates to Budget.fromResponse in the same way as the category path, but is kept as its own
 * reader for totalBudget.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalBudgetFragmentsBudgetReader : Function1<ResponseReader, Budget> {
  override fun invoke(reader: ResponseReader): Budget = Budget.fromResponse(reader)
}
