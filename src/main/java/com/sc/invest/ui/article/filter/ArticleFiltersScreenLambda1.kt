/*
 * One shared instance, usable anywhere a () -> Unit fits.
 */
package com.sc.invest.ui.article.filter

// No-op callback.
internal object ArticleFiltersScreenLambda1 : () -> Unit {
    override fun invoke() {}
}
