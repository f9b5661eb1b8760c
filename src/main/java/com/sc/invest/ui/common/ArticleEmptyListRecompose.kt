/*
 * Captures the placeholder's arguments in a Function2 that calls ArticleEmptyListPlaceHolder again
 * with them.
 */
package com.sc.invest.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util.UpdateChangedFlags

internal fun _ArticleEmptyListRecompose(
  modifier: Modifier,
  onClickClearFilter: () -> Unit,
  changed: Int,
  default: Int
) : Function2<Composer?, Int, Unit> {
  return object : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, count: Int) {
        // The incoming count is ignored, and bit 0x1 is always set on changed before the update.
        ArticleEmptyListPlaceHolder(UpdateChangedFlags.update(changed or 0x1), default, composer, modifier, onClickClearFilter)
    }
  }
}
