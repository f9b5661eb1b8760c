/*
 * Maps each value of the given source through a fixed chain of mapping steps and turns any failure
 * into one emitted error value built from both collaborators. Construction also runs a single
 * setup call with an empty static page.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PageEvent
import com.sc.core_model.entities.ProductType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.i18n.Translator
import t4.z_2
import td0.f_2
import td0.y_2
import z00.TimelineMapperContract

@StabilityInferred(parameters = 0)
class TimelineTransactionsViewModel(
  val repository: TimelineMapperContract,
  val dispatcher: Translator,
) {

  val enabled: Boolean = true

  // Initial paging data: one empty static page without load states
  init { y_2.a(z_2<Any>(f_2(PageEvent.StaticList<Any>(emptyList(), null, null)), z_2.d, z_2.e)) }

  fun buildTransactionFlow(
    flow: f_2,
    productType: ProductType,
  ): Flow<*> {
    // Each step consumes the previous step's output, so the order matters. catch only sees
    // upstream errors. After emitting the error value the flow completes normally, so collectors
    // of this Flow<*> must handle both result and error values.
    return flow.map { it.getTimeLineItemsMap(repository) }
      .map { it.getTimeLineItemsMap(repository, productType) }
      .map { it.getTimeLineItemsMap(dispatcher, productType) }
      .map { it.getTimeLineItemsMap(dispatcher) }
      .catch { throwable ->
        emit(throwable.getTimelineErrorMap(repository, dispatcher))
      }
  }
}
