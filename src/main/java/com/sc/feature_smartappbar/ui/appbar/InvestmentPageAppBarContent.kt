/*
 * Packages an InvestmentPageAppBar call as a composable function object, keeping every argument
 * in fields so the same call can be repeated unchanged.
 */
package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Re-runs InvestmentPageAppBar with the captured arguments when its scope recomposes.
internal class InvestmentPageAppBarContent(
  val backButtonCallback: () -> Unit,
  val backgroundColor: Color,
  val title: String,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    InvestmentPageAppBar(backButtonCallback, backgroundColor, title)
  }
}
