/*
 * Clips a card's body to the card's rounded bottom corners (ExpandableCard rounds at 9 dp).
 */
package com.sc.ui_components.motifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

fun Modifier.cardContentClip(): Modifier = clip(RoundedCornerShape(bottomStart = 9.dp, bottomEnd = 9.dp))
