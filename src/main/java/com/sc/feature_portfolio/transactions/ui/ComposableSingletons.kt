/*
 * Holds one cached composable lambda that draws the normal note for the transaction list, and
 * skips that body when the composer says nothing changed.
 */
package com.sc.feature_portfolio.transactions.ui

import androidx.compose.runtime.Composer
import com.sc.feature_portfolio.timeline_transaction.normalNote
import ui.state.e_2
import app.ui.util.a_2

object ComposableSingletons {

	val transactionListItemsLambda = a_2.c(
		{ scope: e_2, composer: Composer?, changed: Int ->
			// Recompose unless the inputs are unchanged and the composer may skip
			if (changed and 0x51 != 16 || !composer!!.skipping) {
				normalNote(composer, 0)
			} else {
				composer!!.skipToGroupEnd()
			}
		},
		-357668563,
		false
	)
}
