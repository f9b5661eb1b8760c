/*
 * Looks up a single fixed string through the current LocalTranslations, using an an_2 key and no
 * arguments, and works only inside composition.
 */
package com.sc.ui_components

import androidx.compose.runtime.Composable

import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui_components.compose.LocalTranslations

import eqwhbtf.an_2

import kotlin.jvm.JvmStatic

object OtherFixedTranslation {
    val text: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.translate(an_2.a(46119), null)
}
