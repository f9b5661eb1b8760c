/*
 * Holds composable lambdas created once inside objects and reused, for an app bar and a tabs
 * section. Those given changed flags skip their group when the flags report no change and the
 * composer is skipping.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import b2.q_2
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.sc.core_model.enum_.ModuleName
import eqwhbtf.an_2
import app.theme.ThemeColor
import typography.AppTextStyles
import y.h_2

object `ComposableSingletons$DetailPageAppBarKt` {
    /**
     * Draws the title in the theme's black with the title style at another weight, on one line
     * with soft wrap off; shifting the flags right by three moves the title's bits into Text's
     * first slot.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(
        1192641314,
        false,
    ) { `$this$null`: h_2, title: String, composer: Composer?, flags: Int ->
        Text(
            title,
            Modifier,
            ThemeColor.ResourceColor.BlackRes.getComposeColor(composer),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            2,
            false,
            1,
            null,
            AppTextStyles.titleStyle.copy(fontWeight = q_2.o),
            composer,
            ((flags shr 3) and 0xe) or 0x30,
            3120,
            22520,
        )
    }
    /**
     * Shows the app bar with a null first argument, an empty click handler, a fixed title and the
     * Home module.
     */
    val `lambda-2`: ComposableLambda = composableLambdaInstance(
        2072236384,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ProductDetailsAppBar(
                null,
                {},
                an_2.a(48264),
                ModuleName.Home,
                composer,
                3504,
                1,
            )
        }
    }
}

object `ComposableSingletons$ProductDetailTabsSectionKt` {
    /**
     * Never emits anything, whether or not it skips.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(
        -1773501467,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
    /**
     * Per-page content that draws nothing for any page index or pager state.
     */
    val `lambda-2`: ComposableLambda = composableLambdaInstance(
        704429919,
        false,
    ) { `$this$null`: Int, pagerState: PagerState, `$composer`: Composer, flags: Int ->
        if ((flags and 0xb) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        }
    }
    val `lambda-3`: ComposableLambda = composableLambdaInstance(
        1012677293,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Four fixed tab titles, a pager remembered at page 0 and lambda-2 as page content, so
            // every page stays blank.
            ProductDetailTabsSection(
                null,
                listOf(an_2.a(3047), an_2.a(3048), an_2.a(3049), an_2.a(3050)),
                rememberPagerState(0, composer, 1),
                false,
                null,
                `lambda-2`,
                composer,
                196656,
                25,
            )
        }
    }
}
