/*
 * Translates one an_2 key through the current LocalTranslations, passing the given value as the
 * only entry of the argument map under another an_2 key. It can only be called from composable
 * code.
 */
package com.sc.ui_components

import androidx.compose.runtime.Composable

import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

import eqwhbtf.an_2

import kotlin.jvm.JvmStatic

object FormattedStrings {
    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun formatString(value: String): String {
        return LocalTranslations.current.translate(
            an_2.a(45871),
            mapOf(an_2.a(45870) to value),
        )
    }
}
