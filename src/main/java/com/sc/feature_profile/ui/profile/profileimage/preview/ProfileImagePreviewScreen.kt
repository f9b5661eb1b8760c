/*
 * Shows a full-screen preview of a profile image on a black background, with a close button at top
 * right, the image centred and a bottom bar holding two text actions. The screen keeps no state of
 * its own. Every action goes straight out through a callback, carrying back the same imageUri,
 * flowType or filePath it was given, so the caller decides what closing, retaking or accepting
 * does. Visible labels are resolved through LocalTranslations.
 */
package com.sc.feature_profile.ui.profile.profileimage.preview

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.request.CachePolicy
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_profile.ui.profile.profileimage.ProfileImageHandler
import crypto.StringDecryptor
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography

/**
 * filePath may be null and is passed on unchanged to onUsePhotoClicked; flowType is only handed
 * back to onRetakeClicked.
 */
@Composable
fun ProfileImagePreviewScreen(
    onCloseClicked: () -> Unit,
    onUsePhotoClicked: (Uri, String?) -> Unit,
    onRetakeClicked: (ProfileImageHandler.FlowType) -> Unit,
    imageUri: Uri,
    flowType: ProfileImageHandler.FlowType,
    filePath: String?
) {
    // The status and navigation bar paddings come before the background, so the black fill is
    // drawn only inside the system bar insets.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
            .background(ResourceColor.BlackRes.composeColor())
    ) {
        // Padding is applied after size, so the 50 dp button keeps 10 dp on each side and the icon
        // fills the remaining 30 by 30 dp.
        IconButton(
            onClick = onCloseClicked,
            modifier = Modifier
                .size(50.dp)
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .align(Alignment.TopEnd),
            content = {
                Icon(
                    modifier = Modifier.fillMaxSize(),
                    imageVector = Icons.Default.Close,
                    contentDescription = StringDecryptor.decrypt(38540),
                    tint = ResourceColor.WhiteRes.composeColor()
                )
            }
        )

        // aspectRatio(0.75f) gives a box three units wide for every four tall. ContentScale.Fit
        // scales the whole image into that box, so images of other shapes get empty margins
        // instead of being cropped.
        Image(
            painter = rememberImagePainter(
                data = imageUri,
                builder = {
                    // Always load the freshly captured image, never a cached copy
                    diskCachePolicy(CachePolicy.DISABLED)
                    memoryCachePolicy(CachePolicy.DISABLED)
                }
            ),
            contentDescription = StringDecryptor.decrypt(30703),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .aspectRatio(0.75f)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )

        // The bar is drawn after the image, so it paints over any part of a tall image that
        // reaches the bottom.
        Row(
            modifier = Modifier
                .background(ResourceColor.BlackLightestRes.composeColor(), RectangleShape)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(20.dp)
        ) {
            // A full-width Box lets the two labels sit at opposite ends through CenterStart and
            // CenterEnd.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = LocalTranslations.current.resolve(StringDecryptor.decrypt(30704), null),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable {
                            // Only the flow type goes back, so the caller can restart the same
                            // flow.
                            onRetakeClicked(flowType)
                        },
                    color = ResourceColor.WhiteRes.composeColor(),
                    style = Typography.cardTitle
                )
                Text(
                    text = LocalTranslations.current.resolve(StringDecryptor.decrypt(30705), null),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            onUsePhotoClicked(imageUri, filePath)
                        },
                    color = ResourceColor.WhiteRes.composeColor(),
                    style = Typography.cardTitle
                )
            }
        }
    }
}
