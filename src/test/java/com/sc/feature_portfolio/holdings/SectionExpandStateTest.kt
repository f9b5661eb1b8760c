/*
 * Hide/show of the holdings sections: HoldingsStateUtil, as holdingsModule builds it,
 * keeps each section's expanded flag per signed-in user in the settings store
 * (EncryptedSettingsManager; its encrypted store is a plain preferences file here). A section
 * never saved, one outside the allowlist, or another user's section reads as collapsed.
 */
package com.sc.feature_portfolio.holdings

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.session3.SessionStore
import app.shell.EncryptedDataStoreManager
import com.sc.core_model.entities.ProductSection
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionExpandStateTest {

    private var user = "u1"

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun expandedSectionsAreKeptPerUser() {
        val dir = Files.createTempDirectory("holdings").toFile()
        val state = startKoin {
            modules(holdingsModule, countryHoldingsModule, module {
                single<EncryptedDataStoreManager> {
                    stub { name, args ->
                        if (name == "createDataStore") PreferenceDataStoreFactory.create { File(dir, "${args[0]}.preferences_pb") } else null
                    }
                }
                single<SessionStore> { stub { name, _ -> if (name == "getRefreshToken") user else null } }
            })
        }.koin.get<HoldingsStateUtil>()

        val expanded = runBlocking {
            state.saveAccountExpandableState(ProductSection.CARDS, true)
            state.saveAccountExpandableState(ProductSection.YOUTHACCOUNTS, true)
            state.getAccountExpandableState()
        }
        user = "u2"
        val otherUser = runBlocking { state.getAccountExpandableState() }

        assertEquals(listOf(ProductSection.CARDS), expanded.filterValues { it }.keys.toList())
        assertEquals(emptyList<ProductSection>(), otherUser.filterValues { it }.keys.toList())
    }
}
