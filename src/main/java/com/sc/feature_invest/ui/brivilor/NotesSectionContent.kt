/*
 * Renders a notes block as two left-aligned texts in the neutral median colour and the
 * universNextProFamily font: a semi-bold 13sp title, then 12sp body text. Neither string is
 * checked, so an empty title or body still takes its slot in the column.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.feature_invest.R

@Composable
internal fun NotesSection(
    notesTitle: String,
    notes: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // The 12dp bottom padding on the title sets the gap before the notes body.
        Text(
            text = notesTitle,
            fontSize = 13.sp,
            color = colorResource(id = R.color.neutral_median),
            fontFamily = universNextProFamily,
            fontWeight = FontWeight.W600,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        Text(
            text = notes,
            fontSize = 12.sp,
            color = colorResource(id = R.color.neutral_median),
            fontFamily = universNextProFamily,
        )
    }
}
