/*
 * Ghost tiles: the placeholder shown in place of a product the customer does not hold yet. A tile
 * draws its picture and description, then either a call-to-action button (GhostTileNitro7) or the
 * content the caller passes (GhostTileContent). The discover button's default label is the text
 * the tile's preview shows in that place.
 */
package com.sc.ui_components.ghostTile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.Typography
import com.sc.ui_components.button.QuickLinkButtonNitro7
import eqwhbtf.an_2

@Composable
fun GhostTileContent(
    image: GhostTileImage,
    description: String,
    content: @Composable () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Image(painter = painterResource(image.drawable), contentDescription = null)
        Text(text = description, style = Typography.bodyMedium, textAlign = TextAlign.Center)
        content()
    }
}

@Composable
fun GhostTileNitro7(
    image: GhostTileImage,
    description: String,
    isButtonVisible: Boolean = true,
    buttonText: String? = null,
    onButtonClick: () -> Unit = {},
    extraContent: @Composable () -> Unit = {},
) {
    GhostTileContent(image = image, description = description) {
        if (isButtonVisible) {
            if (buttonText != null) {
                GhostTileQuickLinkButton(text = buttonText, onClick = onButtonClick)
            } else {
                GhostTileDiscoverButton(onClick = onButtonClick)
            }
        }
        extraContent()
    }
}

@Composable
fun GhostTileQuickLinkButton(text: String, onClick: () -> Unit) {
    QuickLinkButtonNitro7(
        quickLinkName = text,
        horizontalArrangement = Arrangement.Center,
        onClicked = onClick,
    )
}

@Composable
fun GhostTileDiscoverButton(onClick: () -> Unit) {
    GhostTileQuickLinkButton(text = an_2.a(17472), onClick = onClick)
}
