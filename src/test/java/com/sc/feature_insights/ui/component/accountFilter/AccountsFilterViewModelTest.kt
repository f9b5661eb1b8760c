/*
 * The account filter of the transactions and spend analysis as the insights module builds
 * it: AccountsFilterViewModel gets GetAccountsUseCase from Koin, over InsightsRepositoryImpl, whose
 * API slot (InsightsRepository, InsightsApi in the app) is replaced here by a proxy.
 * Rules: accounts are grouped by kind (hidden type 44161 under label 44162, the rest under 44163;
 * the translator answers here), the longer label first, every account starting selected; a
 * second load reuses the groups without asking again.
 */
package com.sc.feature_insights.ui.component.accountFilter

import android.app.Application
import android.os.Looper
import app.i18n.Translator
import app.insights.InsightAccountEntity
import app.insights.filter.CategoryKey
import app.network.response.ApiResult
import app.repository2.InsightsRepository
import com.sc.feature_insights.di.insightsModule
import com.sc.feature_insights.domain.entities.AccountStatusCode
import com.sc.feature_insights.domain.entities.AccountStatusEntity
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountsFilterViewModelTest {

    private var accountCalls = 0

    private val cardType = StringLookup.lookup(44161)

    private fun account(key: String, type: String) = InsightAccountEntity(
        accountKey = key,
        bankName = "SC",
        name = null,
        description = null,
        number = key,
        type = type,
        currency = "HKD",
        status = AccountStatusEntity(AccountStatusCode.ACTIVE),
        accountLabel = "Account $key"
    )

    @Before
    fun start() {
        startKoin {
            modules(insightsModule, module {
                single<InsightsRepository> {
                    stub { name, _ ->
                        if (name == "getBudgetItems") {
                            accountCalls++
                            ApiResult.SuccessResult(listOf(account("1", cardType), account("2", "CURRENT")))
                        } else null
                    }
                }
                single<Translator> {
                    stub { name, args ->
                        if (name == "get") (if (args[0] == StringLookup.lookup(44162)) "Credit cards" else "Accounts") else null
                    }
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theAccountsComeGroupedByKindLongerLabelFirstAllSelected() {
        val model = AccountsFilterViewModel()

        model.getAccountsForFilter()
        shadowOf(Looper.getMainLooper()).idle()

        val groups = (model.uiState.value as AccountsFilterResult.LoadedAccountsState).accountsByGroup
        assertEquals(listOf("Credit cards", "Accounts"), groups.keys.map { it.categoryName })
        assertEquals(listOf("1"), groups.getValue(CategoryKey("Credit cards", cardType)).map { it.accountKey })
        assertEquals(listOf("2"), groups.getValue(CategoryKey("Accounts", "CURRENT")).map { it.accountKey })
        assertTrue(groups.values.flatten().all { it.isSelected })

        model.getAccountsForFilter()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, accountCalls)
    }
}
