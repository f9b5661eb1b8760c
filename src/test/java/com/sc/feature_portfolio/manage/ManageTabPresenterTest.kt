/*
 * The manage tab's sections as the holdings module's ManageTabPresenter picks them from the
 * feature config: the card sections (standard or alternate) lose the PIN reset entry for a
 * remembered customer; the youth-account sections keep only the entries enabled for every view or
 * for the parent's view (sections left empty go), and the session is cleared on that request. The
 * session store is answered here (the app's own sits on the Android keystore).
 */
package com.sc.feature_portfolio.manage

import app.briririx.ManageTabPresenter
import app.session3.SessionStore
import com.sc.core_config.domain.entities.CardManageTabSection
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.ManageTabDetails
import com.sc.core_config.domain.entities.ManageTabPlaceholders
import com.sc.core_config.domain.entities.ManageTabSection
import com.sc.core_model.entities.ProductSection
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.holdingsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class ManageTabPresenterTest {

    private val pinReset = ManageTabPlaceholders("productDetails.manage.cardManagement.pinReset", "pin")
    private val block = ManageTabPlaceholders("productDetails.manage.cardManagement.block", "block")
    private val cardManagement = ManageTabSection("productDetails.manage.cardManagement.header", listOf(block, pinReset))
    private val alternate = ManageTabSection("alternate", listOf(block))

    private val forAll = ManageTabPlaceholders("all", "a", listOf("ALL"))
    private val forParent = ManageTabPlaceholders("parent", "p", listOf("YOUTH_ACCOUNT_PARENT_VIEW"))
    private val forNone = ManageTabPlaceholders("none", "n")

    private val config = FeatureConfig(
        ManageTabDetails(
            headerSections = emptyList(),
            cardSection = CardManageTabSection(listOf(cardManagement), listOf(alternate)),
            mainSections = emptyList(),
            footerSections = emptyList(),
            optionalSections = listOf(
                ManageTabSection("youth", listOf(forAll, forNone, forParent)),
                ManageTabSection("empty", listOf(forNone)),
            )
        )
    )

    private var cleared = 0

    // Koin modules keep each single they made until that Koin is closed: a test's Koins are closed after it.
    private val koins = mutableListOf<Koin>()

    @After
    fun closeKoins() {
        koins.forEach { it.close() }
    }

    private fun presenter(remembered: Boolean): ManageTabPresenter {
        val session = stub<SessionStore> { name, _ ->
            when (name) {
                "isRememberCustomer" -> remembered
                "clearSession" -> { cleared++; Unit }
                else -> null
            }
        }
        return koinApplication {
            modules(holdingsModule, module { single<SessionStore> { session } })
        }.koin.also { koins += it }.get()
    }

    @Test
    fun cardSectionsDropThePinResetForARememberedCustomer() {
        assertEquals(listOf(ManageTabSection(cardManagement.sectionTitle, listOf(block))),
            presenter(remembered = true).getSectionsFor(ProductSection.CARDS, config, false))
        assertEquals(listOf(cardManagement),
            presenter(remembered = false).getSectionsFor(ProductSection.CARDS, config, false))
        assertEquals(listOf(alternate),
            presenter(remembered = false).getSectionsFor(ProductSection.CARDS, config, true))
    }

    @Test
    fun youthSectionsKeepTheParentViewEntriesAndClearTheSession() {
        val sections = presenter(remembered = false).getSectionsFor(ProductSection.YOUTHACCOUNTS, config, false)

        assertEquals(listOf(ManageTabSection("youth", listOf(forAll, forParent))), sections)
        assertEquals(1, cleared)
    }
}
