/*
 * Function object that rebuilds an ArticleFiltersScreen call from the values stored when it was
 * built.
 */
package com.sc.invest.ui.article.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel

// Calls ArticleFiltersScreen again with the captured arguments.
internal class ArticleFiltersScreenLambda3(
	private val selectIndex: Int,
	private val onBackPressed: () -> Unit,
	private val viewModel: ArticleListViewModel,
	private val changed: Int,
	private val `$default`: Int,
) :
	Function2<Composer?, Int, Unit> {
	/**
	 * Sets bit 0 of the stored flags, so changed = 0x10 becomes 0x11, before updateChangedFlags
	 * adjusts them.
	 */
	override fun invoke(
		composer: Composer?,
		force: Int,
	) = ArticleFiltersScreen(selectIndex, updateChangedFlags(changed or 1), `$default`, composer, viewModel, onBackPressed)
}
