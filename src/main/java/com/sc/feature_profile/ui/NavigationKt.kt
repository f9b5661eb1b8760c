/*
 * Declares a static composition local whose default, used when no provider exists, is a
 * ViewBindingHolder wrapping null.
 */
package com.sc.feature_profile.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.decoration.ViewBindingHolder

val LocalNavigator: ProvidableCompositionLocal<ViewBindingHolder> =
    staticCompositionLocalOf { ViewBindingHolder(null) }
