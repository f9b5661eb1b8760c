/*
 * Packages an InvestmentPageAppBar call as a two-argument Compose function object, keeping every
 * argument in fields so the same call can be repeated unchanged.
 */
package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Re-runs InvestmentPageAppBar with the captured arguments when its scope recomposes.
internal class InvestmentPageAppBarContent(
  val backButtonCallback: () -> Unit,
  val backgroundColor: Long,
  val title: String,
  val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, flags: Int) {
    // OR-ing 1 into the captured changed flags sets the force bit before updateChangedFlags
    // adjusts them.
    InvestmentPageAppBar(updateChangedFlags(changed or 1), backgroundColor, composer, title, backButtonCallback)
  }
}
