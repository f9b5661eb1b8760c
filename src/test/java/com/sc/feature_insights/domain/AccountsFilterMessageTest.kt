/*
 * The notice above an account-filtered spend analysis or transaction list: which translation
 * filterAccountsMessage picks for the blocked and closed accounts among the filter's (the
 * translator answers with the key). One blocked account alone names its blocking date, read with
 * LocaleConfig, which hidden string 32038 stops (README), so that branch is not run here.
 */
package com.sc.feature_insights.domain

import app.i18n.Translator
import app.insights.AccountStatusInfo
import app.insights.AccountStatusResponseEntity
import app.insights.filterAccountsMessage
import com.sc.feature_melvavo.stub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class AccountsFilterMessageTest {

    @Before
    fun start() {
        startKoin {
            modules(module { single<Translator> { stub { name, args -> if (name == "get") args[0] else null } } })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun status(blocked: Int, closed: Int) =
        AccountStatusResponseEntity(AccountStatusInfo(blocked, null), AccountStatusInfo(closed, null))

    @Test
    fun oneClosedAccountOrSeveralGiveTheirNoticeAndNoneGivesNone() {
        assertEquals(
            "insights.filterAccounts.singleClosedSelected.content",
            filterAccountsMessage(status(blocked = 0, closed = 1))
        )
        assertEquals(
            "insights.filterAccounts.multipleBlockedOrClosed.content",
            filterAccountsMessage(status(blocked = 1, closed = 1))
        )
        assertEquals("", filterAccountsMessage(status(blocked = 0, closed = 0)))
    }
}
