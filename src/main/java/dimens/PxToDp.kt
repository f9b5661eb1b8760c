/*
 * Converts screen pixels to density-independent pixels with the composition's density.
 */
package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
