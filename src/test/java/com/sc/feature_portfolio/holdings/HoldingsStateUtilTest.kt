/*
 * Hiding the youth-accounts section: only a YouthAccountToggle flag that is present and off hides
 * it; with no flags (not yet loaded) it stays shown.
 */
package com.sc.feature_portfolio.holdings

import app.sections.CachedRefreshPolicy
import com.sc.core_model.entities.FlagItem
import com.sc.core_model.entities.PortfolioFlagItem
import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HoldingsStateUtilTest {

    private val state = HoldingsStateUtil(CachedRefreshPolicy())

    @Test
    fun youthAccountsAreHiddenOnlyWhenTheirToggleIsOff() {
        assertFalse(state.isYouthAccountDisabled())
        assertNull(state.getFlagValue(PortfolioFlagItem.YouthAccountToggle))

        state.flagItems = arrayListOf(FlagItem(PortfolioFlagItem.YouthAccountToggle.key, false))
        assertTrue(state.isYouthAccountDisabled())

        state.flagItems = arrayListOf(FlagItem(PortfolioFlagItem.YouthAccountToggle.key, true))
        assertFalse(state.isYouthAccountDisabled())
    }
}
