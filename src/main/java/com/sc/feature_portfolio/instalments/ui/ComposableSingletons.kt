/*
 * Holds reusable Compose content lambdas for the instalments portfolio area: two header blocks
 * that each draw a title followed by a fixed-height spacer, and three tab-screen renderings fed
 * with a hand-built InstalmentsState. Each lambda follows the same Compose contract: it draws when
 * its changed flags or the Composer's mode require it, and otherwise tells the Composer to jump to
 * the end of its group. The three tab-screen lambdas pass eight looked-up strings, a state and two
 * no-op callbacks to instalmentTabScreen, so only the state differs between them.
 */
package com.sc.feature_portfolio.instalments.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import collections.ListFactory
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.Instalment
import com.sc.feature_portfolio.common.ui.EmptyStateScreenKt
import com.sc.ui_components.ToolBarLocals
import crypto.StringLookup
import java.math.BigDecimal
import layout.KeyValueFragment
import ui.state.ArrayUtils

object ComposableSingletons {

    /**
     * Draws the empty-state screen with a looked-up text, then a 32-unit spacer so that following
     * content starts below it. The bitmask test lets Compose skip the body when nothing changed
     * and the Composer is skipping. The Composer is assumed non-null, since both branches
     * dereference it with !!.
     */
    val commonHeaderLambda = composableLambdaInstance(2122255098, false) { _: ArrayUtils, content: Composer?, i: Int ->
        if ((i and 0x51) != 0x10 || !content!!.skipping) {
            EmptyStateScreenKt.EmptyStateScreen(48, 1, content, null, StringLookup.lookup(48028))
            KeyValueFragment.Spacer(SizeKt.k(Modifier, 32), content, 6)
        } else content!!.skipToGroupEnd()
    }
    /**
     * Unlike the header above, this one passes its title text through the LocalTranslations value
     * read from the Composer before it reaches groupTitle, and the gap below is 12 instead of 32.
     */
    val tabHeaderLambda = composableLambdaInstance(718370613, false) { _: ArrayUtils, content: Composer?, i: Int ->
        if ((i and 0x51) != 0x10 || !content!!.skipping) {
            InstalmentTabScreenKt.groupTitle(0, 1, content, null, content!!.consume(ToolBarLocals.LocalTranslations).translate(StringLookup.lookup(2174), null))
            KeyValueFragment.Spacer(SizeKt.k(Modifier, 12), content, 6)
        } else content!!.skipToGroupEnd()
    }
    init {
        // Tab screen content for the error, loaded and empty states.
        composableLambdaInstance(2087414101, false) { content: Composer?, i: Int ->
            if ((i and 0xb) != 2 || !content!!.skipping) {
                // An ErrorState carries only a message, so the screen is driven into its error
                // branch with no instalment data.
                val state = InstalmentsState.ErrorState(StringLookup.lookup(37792))
                // Both trailing callbacks ignore the Instalment or String they receive, so
                // interactions in this rendering have no effect.
                InstalmentTabScreenKt.instalmentTabScreen(StringLookup.lookup(37793), StringLookup.lookup(37794), StringLookup.lookup(37795), StringLookup.lookup(37796), StringLookup.lookup(37797), StringLookup.lookup(37798), StringLookup.lookup(37799), StringLookup.lookup(37800), state, { _: Instalment -> }, { _: String -> }, content, 819686838, 6)
            } else content!!.skipToGroupEnd()
        }
        composableLambdaInstance(962845520, false) { content: Composer?, i: Int ->
            if ((i and 0xb) != 2 || !content!!.skipping) {
                // One format string is shared by both sample due dates, so the two dates render
                // alike.
                val dateFormat = StringLookup.lookup(25688)
                // The two sample instalments differ only in their looked-up texts and in
                // paidInstalments, 0 versus 2 out of a tenor of 12. This makes the list show one
                // unpaid entry and one partly paid entry, with all amounts otherwise equal.
                val instalments = ListFactory.of(
                    arrayOf(
                        Instalment(
                            name = StringLookup.lookup(25689),
                            accountNumber = StringLookup.lookup(25690),
                            currency = StringLookup.lookup(25691),
                            amount = BigDecimal(100),
                            status = StringLookup.lookup(25692),
                            tenor = BigDecimal(12),
                            paidInstalments = BigDecimal(0),
                            totalAmount = BigDecimal(200),
                            interestRate = BigDecimal(34),
                            outstandingAmount = BigDecimal(100),
                            nextDueDate = DateEntity(1634256000000L, dateFormat)
                        ),
                        Instalment(
                            name = StringLookup.lookup(25693),
                            accountNumber = StringLookup.lookup(25694),
                            currency = StringLookup.lookup(25695),
                            amount = BigDecimal(100),
                            status = StringLookup.lookup(25696),
                            tenor = BigDecimal(12),
                            paidInstalments = BigDecimal(2),
                            totalAmount = BigDecimal(200),
                            interestRate = BigDecimal(34),
                            outstandingAmount = BigDecimal(100),
                            nextDueDate = DateEntity(1634256000000L, dateFormat)
                        )
                    )
                )
                val state = InstalmentsState.LoadedState(instalments)
                InstalmentTabScreenKt.instalmentTabScreen(StringLookup.lookup(25697), StringLookup.lookup(25698), StringLookup.lookup(25699), StringLookup.lookup(25700), StringLookup.lookup(25701), StringLookup.lookup(25702), StringLookup.lookup(25703), StringLookup.lookup(25704), state, { _: Instalment -> }, { _: String -> }, content, 953904566, 6)
            } else content!!.skipToGroupEnd()
        }
        composableLambdaInstance(41436912, false) { content: Composer?, i: Int ->
            if ((i and 0xb) != 2 || !content!!.skipping) {
                // An empty list inside LoadedState, rather than an ErrorState, exercises the
                // loaded-but-empty path. It passes the same trailing key argument as the populated
                // case above.
                val state = InstalmentsState.LoadedState(emptyList())
                InstalmentTabScreenKt.instalmentTabScreen(StringLookup.lookup(7607), StringLookup.lookup(7608), StringLookup.lookup(7609), StringLookup.lookup(7610), StringLookup.lookup(7611), StringLookup.lookup(7612), StringLookup.lookup(7613), StringLookup.lookup(7614), state, { _: Instalment -> }, { _: String -> }, content, 953904566, 6)
            } else content!!.skipToGroupEnd()
        }
    }
}
