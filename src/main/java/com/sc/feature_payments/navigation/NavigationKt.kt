/*
 * Composition local for the payments navigator; it defaults to a destination with a null
 * navigator.
 */
package com.sc.feature_payments.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import payments.navigation.PaymentsDestination

val LocalNavigator = staticCompositionLocalOf { PaymentsDestination(null) }
