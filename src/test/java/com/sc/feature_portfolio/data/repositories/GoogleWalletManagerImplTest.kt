/*
 * Before release() has created a wallet client, the token and card-state lookups answer at once
 * with no tokens and a hidden wallet entry.
 */
package com.sc.feature_portfolio.data.repositories

import android.app.Application
import com.sc.core_utils.ActivityProvider
import com.sc.feature_portfolio.domain.entities.WalletDataEntities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleWalletManagerImplTest {

    private val manager = RuntimeEnvironment.getApplication().let {
        GoogleWalletManagerImpl(it, ActivityProvider(it))
    }

    @Test
    fun withoutAClientTheLookupsAnswerAtOnce() {
        // The lookups run outside runBlocking's scope, so a lookup that never answers fails the
        // test on the timeout instead of blocking it.
        val lookups = CoroutineScope(Dispatchers.Default).async {
            manager.getTokens() to manager.getWalletData("4111111111111234")
        }
        val (tokens, state) = runBlocking { withTimeout(5000) { lookups.await() } }

        assertNull(tokens)
        assertEquals(WalletDataEntities.INVISIBLE, state)
    }
}
