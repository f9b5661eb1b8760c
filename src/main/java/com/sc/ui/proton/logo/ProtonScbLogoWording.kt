/*
 * Shows the brand wording logo in a white or grey variant chosen by style. It scales with Fit by
 * default and has no content description.
 */
package com.sc.ui.proton.logo

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.sc.ui.proton.R

@Composable
fun ProtonScbLogoWording(
    modifier: Modifier = Modifier,
    style: EnumProtonScbLogoWordingStyle,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The when has no else branch, so it compiles only while it covers every
    // EnumProtonScbLogoWordingStyle entry. Adding a style means adding its drawable here.
    Image(
        painter = painterResource(
            id = when (style) {
                EnumProtonScbLogoWordingStyle.White -> R.drawable.sc_brand_logo_wording_white
                EnumProtonScbLogoWordingStyle.Grey -> R.drawable.sc_brand_logo_wording_grey
            }
        ),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
