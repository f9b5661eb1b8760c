/*
 * Reads one fixed translation from the current LocalTranslations provider by an an_2 key, with no
 * arguments, so it can only be read in composable code.
 */
package com.sc.ui_components

import androidx.compose.runtime.Composable

import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

import eqwhbtf.an_2

import kotlin.jvm.JvmStatic

object FixedTranslation {
    val text: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.translate(an_2.a(46107), null)
}
