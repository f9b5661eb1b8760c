/*
 * The timeline's paging source pages what FetchTransactionsResultHandler keeps in the local store
 * (TimelineLookup over TimelineLocalStore, as TimelineTransactionViewModel holds it): only the
 * stored product type's transactions, an error state fails the load, no state yet invalidates it.
 */
package com.sc.feature_portfolio.data.storage

import android.app.Application
import androidx.paging.PagingSource
import app.transactions.state.ErrorState
import app.transactions.state.TransactionsSuccess
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.TransactionEntity
import com.sc.core_model.entities.timeline.model.TransactionAndInsightEntity
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timeline.TimelineLocalStore
import timeline.TimelineLookup

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimelineTransactionsPagingSourceTest {

    private val store = TimelineLocalStore()
    private val source = TimelineTransactionsPagingSource(TimelineLookup(store))

    private fun transaction(id: String, productType: ProductType) = TransactionAndInsightEntity(
        TransactionEntity(
            id = id, title = "t$id", icon = null, transactionPageNumber = null, type = "DEBIT",
            subTitle = "", subTitleIcon = null, category = null,
            amount = MoneyEntity("HKD", BigDecimal.TEN), recurring = false, date = DateEntity(0L),
            productType = productType, authCode = null
        ),
        null
    )

    private fun load() = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(null, 10, false))
    }

    @Test
    fun pageHoldsOnlyTheStoredProductTypesTransactions() {
        val card1 = transaction("1", ProductType.CARD)
        val casa = transaction("2", ProductType.CASA)
        val card2 = transaction("3", ProductType.CARD)
        store.currentFilter = TransactionsSuccess(listOf(card1, casa, card2))
        store.productType = ProductType.CARD

        val page = load() as PagingSource.LoadResult.Page

        assertEquals(listOf(card1, card2), page.data)
    }

    @Test
    fun errorStateFailsTheLoadAndNoStateInvalidatesIt() {
        assertTrue(load() is PagingSource.LoadResult.Invalid)

        store.currentFilter = ErrorState(Exception("timeline"))
        val failure = load() as PagingSource.LoadResult.Error
        assertTrue(failure.throwable is NullPointerException)
    }

    @Test
    fun theSinglePageHasNoKeysToLoadMore() {
        store.currentFilter = TransactionsSuccess(listOf(transaction("1", ProductType.CARD)))
        store.productType = ProductType.CARD

        val page = load() as PagingSource.LoadResult.Page

        assertEquals(null, page.prevKey)
        assertEquals(null, page.nextKey)
    }
}
