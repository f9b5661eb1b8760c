/*
 * Invest power's dialogs as the screen raises them: the Koin module's BriviLorViewModel
 * shows them through the DialogManager with texts from the app's string resources, and a button
 * answers through the handler made for that dialog's tag.
 */
package com.sc.feature_invest.ui.brivilor

import android.app.Application
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvestPowerDialogsTest {

    private val shown = mutableListOf<Pair<DialogConfig, (Int) -> Unit>>()
    private val dismissed = mutableListOf<String>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModel(): BriviLorViewModel = startManifestKoin(RuntimeEnvironment.getApplication(), module {
        single<DialogManager> {
            stub { name, args ->
                when (name) {
                    "show" -> shown += args[0] as DialogConfig to args[1] as (Int) -> Unit
                    "dismissById" -> dismissed += args[0] as String
                }
                null
            }
        }
    }).get()

    @Test
    fun theTooltipShowsItsTextAndItsButtonClosesIt() {
        viewModel().showTooltipInfoPopUp()

        val (config, onButton) = shown.single()
        assertEquals("Invest power", config.title)
        assertEquals(listOf("Got it"), config.btnList)
        onButton(0)
        assertEquals(listOf(config.tag), dismissed)
    }

    @Test
    fun noAccountOffersToApplyOrCancel() {
        viewModel().noAccountPopUp()

        val config = shown.single().first
        assertEquals("No invest power account", config.title)
        assertEquals(listOf("Apply now", "Cancel"), config.btnList)
    }
}
