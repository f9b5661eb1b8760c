/*
 * Wraps Budget.fromResponse as a function value, so CategoryBudgetReader can pass it as the
 * fragment reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object CategoryBudgetFragmentsBudgetReader : Function1<ResponseReader, Budget> {
  override fun invoke(reader: ResponseReader): Budget = Budget.fromResponse(reader)
}
