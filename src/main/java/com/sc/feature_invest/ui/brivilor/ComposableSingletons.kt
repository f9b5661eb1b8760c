/*
 * Holds the composable content blocks of the invest power screen as vals of a singleton object, so
 * each lambda is created once and reused across recompositions. Each block reads
 * LocalTranslations.current when invoked, so it must run inside a composition that provides
 * translations.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import crypto.StringLookup

/**
 * Composable lambdas used by the invest power screen.
 */
public object ComposableSingletons {
  internal val overviewHeading: @Composable ColumnScope.() -> Unit = {
      subHeading(
              resolve = LocalTranslations.current.resolve(StringLookup.get(12834), null),
              info = StringLookup.get(12835),
             ) {
      }
  }

  internal val overviewNotes: @Composable ColumnScope.() -> Unit = {
      notesSection(
              name = LocalTranslations.current.resolve(StringLookup.get(1412), null),
              value =
                  LocalTranslations.current.resolve(StringLookup.get(1413), null),
             )
  }

  internal val byCurrencyNotes: @Composable ColumnScope.() -> Unit = {
      notesSection(
              name = LocalTranslations.current.resolve(StringLookup.get(15829), null),
              value =
                  LocalTranslations.current.resolve(StringLookup.get(15830), null),
             )
  }

  internal val emptySnackbarHost: @Composable (SnackbarHostState) -> Unit = {
  }
}
