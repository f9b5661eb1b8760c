/*
 * Builds a bottom keypad of ten value buttons and one delete button, laid out as a grid of four
 * rows and three columns. Each value button gets its label from StringLookup, shows it, and passes
 * that same string to onInput when tapped. The delete button calls onDelete with no argument. The
 * composable keeps no state, so the caller owns the text that taps build up and must apply each
 * string or deletion in the order the callbacks arrive.
 */
package com.sc.ui_components.numberpad

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import app.theme3.Typography
import com.google.accompanist.insets.navigationBarsPadding
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.button.ProtonTextButton
import strings.StringLookup

/**
 * Numeric keypad with digit buttons and a delete button.
 */
@NoCoverageGenerated
@Composable
fun NumberPad(
    modifier: Modifier = Modifier,
    onInput: (String) -> Unit,
    onDelete: () -> Unit
) {
    // Only the top two corners are rounded, at 26dp, so the pad's lower edge stays square against
    // the bottom of the screen.
    Column(
        modifier = modifier
            .background(color = ThemeColor.ResourceColor.BlackRes.composeColor(), shape = RoundedCornerShape(26.dp, 26.dp, 0.dp, 0.dp))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first row gets top padding, 23dp, which leaves space below the rounded edge;
        // the later rows sit directly under the row above.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 23.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Every cell in a row has weight 1f, so each row splits its width into three equal
            // columns; a 360dp-wide pad gives each cell 120dp. The looked-up string is both the
            // visible label and the value sent to onInput, so changing the id changes both. The
            // semantics block sets a second, separate looked-up string as the content description.
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40832),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(16693) }
            )
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40833),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(16697) }
            )
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40834),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(16690) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40835),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(2304) }
            )
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40836),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(2346) }
            )
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40837),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(2350) }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40838),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(38418) }
            )
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40839),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(38456) }
            )
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40840),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(38348) }
            )
        }
        // Only the last row applies the navigation bar insets on bottom, start and end, plus 20dp
        // more bottom padding, so its keys stay above the system navigation bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(bottom = true, start = true, end = true)
                .padding(bottom = 20.dp)
                .clickable { /* No-op click handler */ },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty Box fills the first column, which pushes the next value button into the
            // middle column under the middle keys above and leaves the right column for delete.
            Box(
                modifier = Modifier.weight(1f, fill = true),
                contentAlignment = Alignment.TopStart
            ) {
                /* This is empty item */
            }
            NumberPadButton(
                onClick = onInput,
                value = StringLookup.get(40841),
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(24485) }
            )
            // Delete gets the same weight as the value buttons, so it is exactly as wide as every
            // other cell.
            DeleteButton(
                modifier = Modifier
                    .weight(1f, true)
                    .semantics(mergeDescendants = false) { contentDescription = StringLookup.get(24446) },
                onClick = onDelete
            )
        }
    }
}

/**
 * Shows a back-arrow icon inside ProtonTextButton and passes taps straight to onClick. Its
 * contentDescription is null, so any accessible label must come through the caller's modifier, as
 * NumberPad supplies it through semantics.
 */
@NoCoverageGenerated
@Composable
fun DeleteButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Uses the same 5dp vertical padding as NumberPadButton, so the delete cell lines up with its
    // neighbours.
    ProtonTextButton(onClick, modifier.padding(vertical = 5.dp)) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * Wraps one value key, turning the caller's String callback into a click action with no argument
 * that is bound to value.
 */
@NoCoverageGenerated
@Composable
fun NumberPadButton(
    onClick: (String) -> Unit,
    value: String,
    modifier: Modifier
) {
    // Click handler is remembered per callback and value
    val onButtonClick = remember(onClick, value) { { onClick(value) } }
    // The remembered lambda is keyed on both onClick and value, so a new label or a new callback
    // builds a fresh lambda and a tap never sends an old value. When neither changes, the same
    // lambda instance is reused across recompositions.
    ProtonTextButton(onButtonClick, modifier.padding(vertical = 5.dp)) {
        // The colour and text style come from the theme, so every value key looks the same
        // whatever string it shows.
        Text(
            text = value,
            color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
            style = Typography.headline
        )
    }
}
