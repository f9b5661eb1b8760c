/*
 * ViewModel that only holds the use case for fetching transaction history.
 */
package payments

import androidx.lifecycle.ViewModel
import com.sc.feature_payments.dashboard.domain.GetTransactionsHistoryUseCase

class TransactionsHistoryViewModel(
    val getTransactionsHistoryUseCase: GetTransactionsHistoryUseCase
) : ViewModel()
