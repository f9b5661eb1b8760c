/*
 * Holds the arguments of one BudgetSetSimpleNoticeContent call so the same call can be repeated
 * later.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.a1_2

/**
 * Re-invokes BudgetSetSimpleNoticeContent when its scope is recomposed.
 */
internal class BudgetSetSimpleNoticeContentLambda3(
    private val message: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, unused: Int) {
        // Sets the lowest bit of changed before it goes through a1_2.a. The second invoke argument
        // is ignored.
        BudgetSetSimpleNoticeContent(message, modifier, composer, a1_2.a(changed or 1), defaultFlags)
    }
}
