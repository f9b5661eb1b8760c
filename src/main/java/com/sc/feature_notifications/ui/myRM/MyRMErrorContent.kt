/*
 * Shows an error screen with no body: a full-size scaffold holding only a flat top bar whose close
 * button calls the supplied back callback. MyRMErrorContent picks one theme colour and passes it
 * to both the bar and the scaffold background, so they look like one surface.
 */
package com.sc.feature_notifications.ui.myRM

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.systemBarsPadding
import strings.StringLookup
import app.theme.ThemeColor

@Composable
fun LoadingErrorTopAppBar(backgroundColor: Color, onBack: () -> Unit) {
    TopAppBar(
        title = {},
        backgroundColor = backgroundColor,
        elevation = 0.dp,
        navigationIcon = {},
        actions = {
            IconButton(
                modifier = Modifier.testTag(StringLookup.get(17933)),
                onClick = onBack,
                content = {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            )
        }
    )
}

/**
 * The lint suppression is needed because the content lambda ignores the scaffold's padding; it is
 * empty, so nothing can be drawn under the bar.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun MyRMErrorContent(onBack: () -> Unit) {
    val color = ThemeColor.ResourceColor.WhiteLightRes.composeColor()

    Scaffold(
        topBar = {
            LoadingErrorTopAppBar(
                onBack = onBack,
                backgroundColor = color
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .systemBarsPadding(),
        content = {}
    )
}
