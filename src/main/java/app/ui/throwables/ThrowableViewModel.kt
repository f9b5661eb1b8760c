/*
 * Exposes one recorded throwable as LiveData, looked up by id in the process-wide transaction
 * store.
 */
package app.ui.throwables

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import chucker.transactions.ChuckerTransactionHolder
import diagnostics.http.RecordedThrowable

class ThrowableViewModel(throwableId: Long) : ViewModel() {
    val throwables: LiveData<RecordedThrowable?>

    init {
        val transactionStore = ChuckerTransactionHolder.transactionStore
        // Creating this view model before the store is set up throws IllegalStateException.
        checkNotNull(transactionStore) { "You can't access the throwable repository if you don't initialize it!" }
        throwables = transactionStore.getTransactionLiveData(transactionId = throwableId)
    }
}
