/*
 * Holds three lambdas built through u0.a_2.c, each with its own integer key and false. None draws
 * anything: each only calls composer.j() when i and 0xb equals 2 and composer.c() returns true.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.runtime.a_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

// Cached composable lambdas with empty content, used by the budget categories list.
val categoriesListLambda1: ComposableLambdaImpl = u0.a_2.c(
    { composer: a_2, i: Int ->
        if ((i and 0xb) == 2 && composer.c()) {
            composer.j()
        }
    },
    417505858,
    false,
)

/**
 * Same body as the first lambda; only the integer key differs.
 */
val categoriesListLambda2: ComposableLambdaImpl = u0.a_2.c(
    { composer: a_2, i: Int ->
        if ((i and 0xb) == 2 && composer.c()) {
            composer.j()
        }
    },
    -1775024172,
    false,
)

val categoriesListLambda3: ComposableLambdaImpl = u0.a_2.c(
    { composer: a_2, i: Int ->
        if ((i and 0xb) == 2 && composer.c()) {
            composer.j()
        }
    },
    1697988546,
    false,
)
