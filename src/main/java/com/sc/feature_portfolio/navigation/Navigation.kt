/*
 * Declares a static composition local for the nav host destination with no real default: its
 * default factory calls fail with a looked-up message.
 */
package com.sc.feature_portfolio.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.deeplink.NavHostDestination
import com.sc.ui_components.compose.fail
import crypto.StringLookup

internal val LocalNavigator: ProvidableCompositionLocal<NavHostDestination> =
    staticCompositionLocalOf { fail(StringLookup.decrypt(27862)) }
