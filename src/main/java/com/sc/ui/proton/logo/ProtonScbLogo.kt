/*
 * Shows the brand logo image, using the sc_brand_logo drawable with Fit scaling unless the caller
 * passes another painter or scale. With no content description, accessibility services treat it as
 * decorative.
 */
package com.sc.ui.proton.logo

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.sc.ui.proton.R

@Composable
fun ProtonScbLogo(
    modifier: Modifier = Modifier,
    image: Painter = painterResource(R.drawable.sc_brand_logo),
    contentScale: ContentScale = ContentScale.Fit
) {
    Image(
        painter = image,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
