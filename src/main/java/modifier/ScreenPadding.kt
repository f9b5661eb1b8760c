/*
 * The side padding of a full screen's content (15 dp, the wealth screens' side margin).
 */
package modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun Modifier.screenPadding(): Modifier = this.padding(horizontal = 15.dp)
