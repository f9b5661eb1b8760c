/*
 * Loads scheduled transfers and publishes them as screen state through stateFlow.
 * loadScheduleTransfers sets Loading and runs the use case in viewModelScope. It then posts either
 * Error(0) or Success, which holds the filtered, sorted list mapped by toUiItems.
 * Dependencies are injected lazily from Koin.
 */
package com.sc.feature_payments.dashboard.ui.scheduled

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.feature_payments.dashboard.domain.GetScheduledTransactionsHistoryUseCase
import com.sc.feature_payments.dashboard.domain.TransactionRecurrence
import com.sc.feature_payments.dashboard.domain.TransferDetails
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import com.sc.feature_payments.ui.common.BaseScreenState
import app.dashboard.toUiItems
import app.transfer.detail.TransactionItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScheduledViewModel : ViewModel(), KoinComponent {
    private val navigationActions: PaymentsInnerNavigationActions by inject()
    private val useCase: GetScheduledTransactionsHistoryUseCase by inject()

    /**
     * The flow starts Idle, so collectors get no data until loadScheduleTransfers is called, and
     * every call goes back through Loading.
     */
    val stateFlow = MutableStateFlow<BaseScreenState<List<TransactionItemModel>>>(BaseScreenState.Idle())

    fun loadScheduleTransfers() {
        viewModelScope.launch {
            stateFlow.value = BaseScreenState.Loading()

            // Only exceptions thrown by execute reach onFailure. Transformer and mapper work runs
            // afterwards inside onSuccess.
            runCatching {
                useCase.execute()
            }.onFailure {
                stateFlow.value = BaseScreenState.Error(0)

            }.onSuccess {
                stateFlow.value = BaseScreenState.Success(
                    data = transformer(it).toUiItems()
                )
            }
        }
    }

    // Keeps only recurring transfers, ordered by next date; endless ones go last on equal dates
    private val transformer: (List<TransferDetails>) -> List<TransferDetails> = { originalList ->
        val recurringList = originalList.filter {
            // Filtering first is what makes the cast to Recurring inside the comparator always
            // succeed.
            it.recurrence is TransactionRecurrence.Recurring
        }.sortedWith(
            compareBy<TransferDetails> {
                (it.recurrence as TransactionRecurrence.Recurring).nextDate
            }.thenBy {
                // Transfers that tie on both keys keep the use case's original order, because
                // sortedWith is stable.
                it.recurrence is TransactionRecurrence.Recurring.Endless
            }
        )

        recurringList
    }
}
