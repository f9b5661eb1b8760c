/*
 * Writes a list of category entries by wrapping each item in CategoryBudgetMarshaller and passing
 * it on in list order.
 */
package com.sc.core_network.apollo.fragment

import marshal.CategoryBudgetMarshaller
import apollo.reader.p_2

internal object CategoryBudgetsWriter : Function2<List<Budgets.CategoryBudget?>?, p_2.a_2, Unit> {
  override fun invoke(
    list: List<Budgets.CategoryBudget?>?,
    listItemWriter: p_2.a_2
  ) {
    // A null list writes nothing, while a null item throws NullPointerException at item!!.
    if(list!=null) for(item in list) {
      listItemWriter.b(CategoryBudgetMarshaller(item!!))
    }
  }
}
