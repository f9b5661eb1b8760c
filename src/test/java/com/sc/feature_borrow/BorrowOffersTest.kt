/*
 * The Borrow tab's personalised offers as the app joins them: BorrowInitializer's modules in
 * Koin, the offers view model from them, and the hero offers it publishes once its scope runs.
 */
package com.sc.feature_borrow

import android.app.Application
import org.robolectric.annotation.Config
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.sc.feature_borrow.ui.borrow.for_you.BorrowPersonalizedOffersViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.sc.core_starter.startManifestKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BorrowOffersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theOffersViewModelPublishesTheHeroOffers() {
        // BorrowInitializer is among the manifest's Initializers.
        val koin = startManifestKoin(RuntimeEnvironment.getApplication())

        val viewModel = koin.get<BorrowPersonalizedOffersViewModel>()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(4, viewModel.offers.value!!.size)
    }
}
