/*
 * The local portfolios flow of the repository, over a remote source answered through a dynamic
 * proxy: without a random challenge the request goes out unencrypted, and a partial answer still
 * delivers the portfolios it carries.
 */
package com.sc.feature_portfolio.data.repositories

import android.app.Application
import app.cards.repository.AccountRemoteDataSource
import app.managetab.data.StabilityHolder
import app.network.response.ApiResult
import com.sc.core_model.entities.PortfolioEntity
import com.sc.feature_melvavo.stub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortfolioRepositoryImplTest {

    @Test
    fun aPartialAnswerDeliversItsPortfolios() {
        val portfolio = PortfolioEntity("P", "1", "Mine", sections = emptyList())
        val remote = stub<AccountRemoteDataSource> { name, _ ->
            if (name == "postRequest") ApiResult.PartialResult(listOf(portfolio), emptyList(), null) else null
        }
        val repository = PortfolioRepositoryImpl(remote, StabilityHolder())

        val portfolios = runBlocking { repository.getPortfolios(true, null).first() }

        assertEquals(listOf(portfolio), portfolios)
    }
}
