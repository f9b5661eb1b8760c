/*
 * Draws the welcome screen's top row, placed below the status bar, showing a single logo image
 * that Coil loads from whatever data the caller passes in.
 */
package com.sc.feature_authentication.ui.welcome.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.statusBarsPadding
import strings.StringLookup

@Composable
fun WelcomeHeader(
    logoWordMark: Any?
) {
    // The fixed 23 dp and 40 dp padding and the status bar inset add together, and the row spans
    // the full width with its content left-aligned.
    Row(
        modifier = Modifier
            .padding(horizontal = 23.dp, vertical = 40.dp)
            .statusBarsPadding()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 200 by 61 dp box with FillHeight scales the logo to 61 dp tall and keeps its aspect
        // ratio.
        Image(
            painter = rememberImagePainter(
                data = logoWordMark,
            ),
            contentDescription = StringLookup.get(33186),
            modifier = Modifier
                .width(200.dp)
                .height(61.dp),
            contentScale = ContentScale.FillHeight,
        )
    }
}
