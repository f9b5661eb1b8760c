/*
 * The home timeline as holdingsModule builds it (HomeTimelineHolder over HomeTimelineRepositoryImpl
 * and the shared timeline store): a fetched timeline is kept per product type and served again
 * without asking the DAO, a refresh replaces it, and a failed fetch keeps nothing, so the next call
 * asks again. The DAO answers in the test: its GraphQL form (HomeTimelineTransactionsApi) is not in.
 */
package com.sc.feature_portfolio.data.repositories

import app.briririx.HomeTimelineHolder
import app.network.response.ApiResult
import com.sc.core_model.entities.ProductType
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.feature_portfolio.di.holdingsModule
import dao.TimelineDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import timeline.TimelineRequest

class HomeTimelineRepositoryImplTest {

    private val requests = mutableListOf<TimelineRequest>()
    private val answers = ArrayDeque<ApiResult<TimeLineWithInsightEntity>>()
    private val dao = object : TimelineDao {
        override suspend fun fetchTimeline(request: TimelineRequest): ApiResult<TimeLineWithInsightEntity> {
            requests += request
            return answers.removeFirst()
        }
    }
    private val koin = koinApplication {
        modules(holdingsModule, module { single<TimelineDao> { dao } })
    }.koin
    private val repository = koin.get<HomeTimelineHolder>().homeTimelineRepository

    // holdingsModule keeps its singles between Koin instances until the Koin is closed.
    @After
    fun closeKoin() {
        koin.close()
    }

    private val first = TimeLineWithInsightEntity(emptyList(), "c1")
    private val refreshed = TimeLineWithInsightEntity(emptyList(), "c2")

    private fun fetch(productType: ProductType, refresh: Boolean) =
        runBlocking { repository.fetchTimeline(productType, "a1", 0, refresh).first() }

    @Test
    fun aFetchedTimelineIsServedAgainUntilARefreshReplacesIt() {
        answers += ApiResult.SuccessResult(first)
        answers += ApiResult.SuccessResult(refreshed)

        assertEquals(first, (fetch(ProductType.CARD, false) as ApiResult.SuccessResult).data)
        assertEquals(first, (fetch(ProductType.CARD, false) as ApiResult.SuccessResult).data)
        assertEquals(refreshed, (fetch(ProductType.CARD, true) as ApiResult.SuccessResult).data)
        assertEquals(refreshed, (fetch(ProductType.CARD, false) as ApiResult.SuccessResult).data)
        assertEquals(
            listOf(TimelineRequest(0, "a1", "CARD", false), TimelineRequest(0, "a1", "CARD", true)),
            requests
        )
    }

    @Test
    fun aFailedFetchKeepsNothingSoTheNextCallAsksAgain() {
        answers += ApiResult.ErrorResult(Exception("timeline"))
        answers += ApiResult.SuccessResult(first)

        assertTrue(fetch(ProductType.CASA, false) is ApiResult.ErrorResult)
        assertEquals(first, (fetch(ProductType.CASA, false) as ApiResult.SuccessResult).data)
        assertEquals(2, requests.size)
    }
}
