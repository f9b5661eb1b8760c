/*
 * Draws an onboarding screen header: a full-width column whose background reaches behind the
 * system bars, holding a row of buttons and, below it, an optional large left-aligned title. It
 * keeps no state of its own, so each recomposition draws only from the title and click callbacks
 * the caller passes in. The back button and the optional menu button appear only when
 * showHeaderButtons is true.
 */
package com.sc.ui_components.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.sc.ui.proton.theme.FontSize
import app.theme3.Typography

@Composable
internal fun OnBoardingScreenHeader(
    title: String,
    showHeaderButtons: Boolean = true,
    backButtonAction: () -> Unit,
    threeDotsButtonAction: (() -> Unit)? = null,
) {
    // The background comes before the paddings in the chain, so the colour also covers the 24dp
    // start inset and the status and navigation bar areas, while the bar paddings push the content
    // clear of those bars.
    Column(
        modifier = Modifier
            .background(
                color = Color.Blue,
                shape = RectangleShape,
            )
            .padding(start = 24.dp, top = 0.dp)
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The row is laid out even when no buttons are shown, so its 10dp vertical padding still
        // leaves a gap above the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 0.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showHeaderButtons) {
                IconButton(
                    onClick = { backButtonAction() },
                    content = { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null) },
                )

                // The menu button needs both showHeaderButtons true and a non-null callback, so
                // with the default null only the back button shows.
                if (threeDotsButtonAction != null) {
                    Spacer(modifier = Modifier.wrapContentWidth())
                    IconButton(
                        onClick = { threeDotsButtonAction() },
                        content = { Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null) },
                    )
                }
            }
        }

        // A title that is empty or only whitespace adds no Text at all, leaving just the button
        // row.
        if (title.isNotBlank()) {
            Text(
                text = title,
                color = Color.White,
                style = Typography.heroTitle.copy(
                    fontSize = FontSize.XXXXL.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Left,
                ),
            )
        }
    }
}
