/*
 * Latest statements as eStatementModule joins them: the use case asks the statements
 * repository, which runs StatementApi's GetLatestStatementsQuery on the GraphQL client (a
 * MockWebServer on loopback), and the answer comes back grouped by statement type.
 */
package com.welnozo.estatement

import android.app.Application
import app.network.response.ApiResult
import app.statement.repo.StatementRepository
import com.apollographql.apollo.api.Input
import com.sc.core_network.apollo.type.StatementRequestVO
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.welnozo.estatement.entities.StatementType
import com.welnozo.estatement.ui.profile.estatement.latest.StatementListState
import com.welnozo.estatement.ui.profile.estatement.use_case.GetLatestStatementsUseCase
import java.net.InetAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LatestStatementsTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun start() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<BaseGraphQLApi> { server.graphQLApi() }
        })
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun statement(id: String, type: String) =
        """{"__typename":"Statement","id":"$id","statementDate":null,"statementType":"$type","statementTypeDesc":null,"accountId":"0123","customerId":null,"productType":"CASA","productName":"Savings","currencyCode":"HKD","fileId":null,"formattedFileName":"$id.pdf","url":null,"productCode":null,"statementBackPage":null,"promotionOffers":null,"importantNotice":null}"""

    @Test
    fun theLatestStatementsArriveGroupedByType() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"getLatestStatements":[${statement("s1", "ESTATEMENT")},${statement("a1", "EADVICE")}]}}"""))

        val states = koin.get<GetLatestStatementsUseCase>()().toList()

        val loaded = states.last() as StatementListState.LoadedState
        assertEquals(listOf("s1"), loaded.statementsByType.getValue(StatementType.ESTATEMENT).map { it.id })
        assertEquals(listOf("a1"), loaded.statementsByType.getValue(StatementType.EADVICE).map { it.id })
    }

    @Test
    fun aMissingPdfComesBackAsAnEmptyPlaceholder() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"getStatementPDF":null}}"""))

        val result = koin.get<StatementRepository>().fetchStatement(StatementRequestVO(documentType = Input.optional("0")))

        assertEquals("", (result as ApiResult.SuccessResult).data.pdf)
    }
}
