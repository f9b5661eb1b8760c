/*
 * Holds one composable lambda over an i0_2 scope. It draws the StringLookup.lookup(10840) text,
 * passing null and 0L for its modifier, colors and style.
 */
package com.sc.feature_authentication.ui.onboarding.smart_id_card

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import crypto.StringLookup
import d0.i0_2
import ed0.n_2
import app.ui.util.a_2

// Content shown inside the tips screen's scope: a single text
@JvmField
var tipsScreenContent: ComposableLambdaImpl = a_2.c(fun(scope: i0_2, composer: Composer, changed: Int) {
    // The text is skipped only when (changed and 81) == 16 and composer.c() is true. For example,
    // changed = 17 gives 17, so the text is drawn.
    if ((changed and 81) == 16 && composer.c()) {
        composer.j()
    } else {
        val composerKey: n_2 = ComposerKt.a
        TextKt.c(StringLookup.lookup(10840), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534)
    }
}, 524833960, false)
