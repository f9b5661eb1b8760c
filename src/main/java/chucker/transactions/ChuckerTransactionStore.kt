/*
 * Wraps a Chucker Room database: it lists transactions as LiveData, looks one up by id, and
 * deletes by id, all through the object that database.r() returns.
 */
package chucker.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.z_2
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import diagnostics.http.d_2

class ChuckerTransactionStore(val database: ChuckerDatabase) {
    fun getTransactions(): LiveData<List<d_2>> {
        return database.r().d()
    }

    fun getTransactionLiveData(transactionId: Long): z_2 {
        return com.chuckerteam.chucker.internal.support.a_2.c(database.r().b(transactionId), null, 3)
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun deleteTransaction(transactionId: Long) {
        database.r().c(transactionId)
    }
}
