/*
 * Draws a column holding one lazy list of chips, one ProtonChip per ChipItem, with spacers before
 * each chip and after the last. Parameters left out fall back to theme colours, a
 * null border or a callback that does nothing. A coroutine scope is remembered for the
 * composition. It passes the index of the selected item to the list state when the list changes,
 * and the clicked index after a click. A click first reports the index and id through
 * onItemSelected, then rewrites every item's selected flag.
 */
package com.sc.ui.proton.chips

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import model.ChipItem
import app.theme.ThemeColor

@SuppressLint("ResourceType")
@Composable
fun ProtonChipGroup(
    list: List<ChipItem>,
    iconColorChange: Boolean = true,
    selectedTextWeight: FontWeight = FontWeight.Medium,
    selectedTextColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    notSelectedTextColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    selectedBackgroundColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    notSelectedColor: Color = ThemeColor.ResourceColor.BlackRes.composeColor(),
    border: BorderStroke? = null,
    onItemSelected: (Int, String) -> Unit = { _, _ -> },
) {
    val state = rememberLazyListState()
    // Coroutine scope remembered for this composition
    val coroutineScope = rememberCoroutineScope()

    // Scrolls to the selected chip whenever the list changes
    LaunchedEffect(list) {
        // indexOfFirst gives -1 for an empty list or when no item is selected, and then nothing is
        // launched. For flags false, true, false it gives 1.
        val selectedIndex = list.indexOfFirst { it.selected }
        if (selectedIndex >= 0) {
            coroutineScope.launch {
                state.scrollToItem(selectedIndex, 0)
            }
        }
    }

    Column(modifier = Modifier) {
        LazyRow(state = state) {
            items(list.size) { index ->
                val item = list[index]
                // The first chip gets a 14dp spacer and every later chip gets 10dp.
                Spacer(modifier = Modifier.width(if (index == 0) 14.dp else 10.dp))
                // The item id becomes the test tag, so items with duplicate ids share one tag.
                ProtonChip(
                    selected = item.selected,
                    text = item.id,
                    modifier = Modifier.padding().testTag(item.id),
                    iconUrl = item.icon,
                    iconColorChange = iconColorChange,
                    selectedTextWeight = selectedTextWeight,
                    selectedColor = selectedBackgroundColor,
                    notSelectedColor = notSelectedColor,
                    selectedTextColor = selectedTextColor,
                    notSelectedTextColor = notSelectedTextColor,
                    border = border,
                    onClick = { clickedId: String ->
                        onItemSelected(index, clickedId)
                        // The list items are changed in place. Every item whose id equals
                        // clickedId becomes selected, and every other item is cleared.
                        for (chip in list) {
                            chip.selected = chip.id == clickedId
                        }
                        // The launch uses the clicked position, not a new search of the list.
                        coroutineScope.launch {
                            state.scrollToItem(index, 0)
                        }
                    }
                )
                // Only the last item gets the trailing 10dp spacer.
                if (index == list.size - 1) {
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }
    }
}
