/*
 * Shared no-op composable lambdas, each a single reusable instance that callers pass where no
 * content is wanted.
 */
package com.sc.ui_components.accordion_view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsExpandableCardKt {
    @JvmField
    val emptyBooleanContent: @Composable (Boolean) -> Unit = {}

    @JvmField
    val emptyContent: @Composable () -> Unit = {}

    @JvmField
    val emptyExtraContent: @Composable () -> Unit = {}
}
