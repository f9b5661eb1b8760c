/*
 * Runs each page of the given transactions through a fixed chain of paging steps: insights after
 * their transactions, a high-priority insight on top, date headers, then a header row. A failure
 * upstream ends the flow without a replacement page. Construction also runs a single setup call
 * with an empty static page.
 */
package com.sc.feature_timeline.ui.transactions

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingData
import com.sc.core_model.entities.ProductType
import com.sc.feature_timeline.ui.model.TransactionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import app.i18n.Translator
import mapping.TimelineMapperContract

@StabilityInferred(parameters = 0)
class TimelineTransactionsViewModel(
  val repository: TimelineMapperContract,
  val dispatcher: Translator,
) {

  val enabled: Boolean = true

  // Initial paging data: one empty static page without load states
  init { MutableStateFlow(PagingData.empty<Any>()) }

  fun buildTransactionFlow(
    flow: Flow<PagingData<TransactionItem>>,
    productType: ProductType,
  ): Flow<*> {
    // Each step consumes the previous step's output, so the order matters. catch only sees
    // upstream errors and emits nothing in their place, so the flow then completes normally.
    return TransactionsWithInsightsMapFlow4(
      TransactionsWithInsightsMapFlow3(
        TransactionsWithInsightsMapFlow2(TransactionsWithInsightsMapFlow1(flow, this), this, productType, 0),
        this,
        productType
      ),
      0,
      this
    ).catch { throwable ->
      TransactionsWithInsightsCatchBlock(this@TimelineTransactionsViewModel)(this, throwable)
    }
  }
}
