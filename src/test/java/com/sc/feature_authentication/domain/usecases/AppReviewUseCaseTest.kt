/*
 * Rating the app: AppReviewUseCase decides whether the in-app review may be offered (never for a
 * build flavour that already has a stored review status) and records each offer.
 */
package com.sc.feature_authentication.domain.usecases

import app.common.AppInfoProvider
import app.investment2.UserRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppReviewUseCaseTest {

    private val calls = mutableListOf<String>()

    private fun useCase(storedStatus: String, flavour: String = "hk"): AppReviewUseCase {
        val user = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, args ->
            calls += method.name + (args?.firstOrNull { it is String }?.let { "($it)" } ?: "")
            when (method.name) {
                // No offer recorded yet (with one, the days are counted in the zone named by a
                // hidden string: README).
                "getAppReviewShowDate" -> flowOf<Long?>(null)
                "getAppReviewVersion" -> flowOf(storedStatus)
                else -> null
            }
        } as UserRepository
        val app = Proxy.newProxyInstance(AppInfoProvider::class.java.classLoader, arrayOf(AppInfoProvider::class.java)) { _, method, _ ->
            if (method.name == "getBuildFlavor") flavour else null
        } as AppInfoProvider
        return AppReviewUseCase(user, app)
    }

    @Test
    fun aUserNeverAskedIsOfferedTheReviewAndTheOfferIsRecorded() {
        val useCase = useCase(storedStatus = "")

        assertTrue(useCase.showAppReview(7))
        runBlocking { useCase.saveAppReviewStatus() }

        assertEquals(listOf("saveAppReviewShowDate", "setAppReviewVersion(hk)"), calls.filter { it.startsWith("s") })
    }

    @Test
    fun aStatusStoredForThisFlavourSuppressesTheReview() {
        assertFalse(useCase(storedStatus = "hk").showAppReview(7))
    }

    @Test
    fun aStatusStoredForAnotherFlavourDoesNot() {
        assertTrue(useCase(storedStatus = "sg").showAppReview(7))
    }
}
