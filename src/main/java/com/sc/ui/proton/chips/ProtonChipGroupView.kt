/*
 * Hosts the Compose chip group inside a classic Android view. list is Compose state, so assigning
 * it recomposes Content, and each chip selection is forwarded to the stored onItemSelected
 * callback.
 */
package com.sc.ui.proton.chips

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import model.ChipItem
import com.sc.ui.proton.theme.ProtonComposeTheme

class ProtonChipGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var list by mutableStateOf<List<ChipItem>>(emptyList())

    var onItemSelected: (String) -> Unit = { }

    fun setOnItemSelectedListener(callback: (String) -> Unit) {
        onItemSelected = callback
    }

    @Composable
    override fun Content() {
        ProtonComposeTheme {
            // The chip index is dropped and listeners get only the value. onItemSelected is read
            // when a chip is selected, so a listener set later still takes effect.
            ProtonChipGroup(
                list = list,
                onItemSelected = { index, value -> onItemSelected(value) }
            )
        }
    }
}
