/*
 * Writes a list of category entries by wrapping each item in CategoryBudgetMarshaller and passing
 * it on in list order.
 */
package com.sc.core_network.apollo.fragment

import marshal.CategoryBudgetMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

internal object CategoryBudgetsWriter : Function2<List<Budgets.CategoryBudget?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<Budgets.CategoryBudget?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes nothing, while a null item throws NullPointerException at item!!.
    if(list!=null) for(item in list) {
      listItemWriter.writeObject(CategoryBudgetMarshaller(item!!))
    }
  }
}
