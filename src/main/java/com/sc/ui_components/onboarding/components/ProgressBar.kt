/*
 * Draws a progress indicator made of a vertical gap above a row holding an avatar icon and a
 * filled bar. bodyOffset decides how far down the row sits. progressBarLength is the width
 * fraction used for the bar. The bar color comes from the app theme and the icon from shared
 * resources, so the row follows theme changes without changes here.
 */
package com.sc.ui_components.onboarding.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.ui_resources.R

@Composable
fun showProgressBar(modifier: Modifier = Modifier, bodyOffset: Int, progressBarLength: Float) {
    // The leading spacer is bodyOffset minus 10 dp tall, so a bodyOffset of 60 places the row 50
    // dp below the top of the column.
    Column (horizontalAlignment = Alignment.CenterHorizontally) {
        // Spacer
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height((bodyOffset - 10).dp)
        )
        // The bar takes progressBarLength minus 0.1 of the width the Row offers it, so 0.6 gives
        // 0.5. It is drawn 5 dp left so it overlaps the avatar, and only its right corners are
        // rounded so its left end meets the icon square.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Progress avatar
            Image(
                painter = painterResource(R.drawable.vector_822),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
            )

            // Progress Bar
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(progressBarLength - .1f)
                    .offset((-5).dp, 0.dp)
                    .height(24.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 8.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(ThemeColor.ResourceColor.Pms352cRes.composeColor())
            )
        }
    }
}
