/*
 * The offers repository's demo-mode rule: a placement that belongs to a home section is fetched
 * under that section's key, and the section's answer is narrowed to the placement's own offers.
 */
package com.sc.feature_portfolio.data.repositories

import android.app.Application
import app.analytics.TrackingSdk
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.repository.FeedbackRepository
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.feature_melvavo.stub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffersRepositoryImplTest {

    private fun offer(id: String, placement: String) = OfferEntity(
        id = id, title = null, images = null, primaryCta = null, secondaryCta = null,
        feedback = CustomerFeedbackEntity(id, null, null, null, null, placement),
    )

    @Test
    fun demoModeAsksForTheSectionAndKeepsThePlacementsOffers() {
        val suggested = offer("a", "holdings_tab_suggested_for_you")
        val section = OffersEntity("home_page", listOf(suggested, offer("b", "home_hero_banner")))
        val asked = mutableListOf<Any?>()
        val offersApi = stub<FeedbackRepository> { name, args ->
            if (name == "submitFeedback") ApiResult.SuccessResult(section).also { asked.add(args[0]) } else null
        }
        val config = stub<AppConfig2> { name, _ -> if (name == "isDemoMode") true else null }
        val repository = OffersRepositoryImpl(offersApi, stub<SecureStorage>(), stub<TrackingSdk>(), config)

        val offers = runBlocking {
            repository.observeOffers("holdings_tab_suggested_for_you", "c1", true).first()
        }

        assertEquals(listOf("home_page"), asked)
        assertEquals(OffersEntity("holdings_tab_suggested_for_you", listOf(suggested)), offers)
    }
}
