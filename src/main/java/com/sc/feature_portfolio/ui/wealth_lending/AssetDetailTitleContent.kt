/*
 * Recomposition lambda that calls showAssetDetailTitle again with the captured title, modifier and
 * flags; the Composer given to invoke is passed through, and the force argument is not used.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes the asset detail title with the captured arguments.
internal class AssetDetailTitleContent(
    private val title: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The lowest bit is set on the stored changed flags before updateChangedFlags, and the
        // arguments go in a different order from the fields: flags, default, composer, then
        // modifier and title.
        showAssetDetailTitle(
            updateChangedFlags(changed or 1),
            default,
            composer,
            modifier,
            title
        )
    }
}
