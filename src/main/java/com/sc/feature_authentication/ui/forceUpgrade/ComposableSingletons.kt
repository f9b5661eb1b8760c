/*
 * Holds one composable lambda constant that renders nothing when invoked.
 */
package com.sc.feature_authentication.ui.forceUpgrade

import androidx.compose.runtime.Composable

object ComposableSingletons {

  val forceUpgradeScreenLambda: @Composable () -> Unit = { }
}
