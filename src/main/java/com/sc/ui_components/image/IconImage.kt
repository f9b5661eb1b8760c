/*
 * Fills the available space with a Box that places a fixed header background image at the top and
 * draws the caller's content over it.
 */
package com.sc.ui_components.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import strings.StringDecryptor

import com.sc.ui_resources.R

/**
 * Reusable container to render an image to a 'page'
 */
@Composable
fun PageWithBackgroundImage(
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The image spans the full width and takes its own height, and ContentScale.Crop scales it
        // to cover that area, cutting off any overflow.
        Image(
            painter = painterResource(R.drawable.bg_pay_and_transfer_header),
            contentDescription = StringDecryptor.decrypt(36578),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentScale = ContentScale.Crop
        )
        // Called after the Image, so Box draws the content on top of the background.
        content()
    }
}
