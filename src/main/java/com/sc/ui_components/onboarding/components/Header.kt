/*
 * Draws a full-screen header backdrop. It shows a cropped static drawable, and when a player is
 * supplied it layers an ExoPlayer video over that drawable. A remembered flag starts true so the
 * static image covers the area. A Player.Listener clears the flag on the first rendered frame,
 * which drops the image and makes the PlayerView opaque. The caller supplies the ExoPlayer; this
 * code only attaches it to a view and does not start, stop or release it.
 */
package com.sc.ui_components.onboarding.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.sc.ui_components.R

@Composable
fun showHeaderBackground(context: Context, exoPlayer: ExoPlayer?) {
    // The static image stays visible until the player has rendered its first frame
    var showCover by remember { mutableStateOf(true) }

    if (exoPlayer != null) {
        Box(modifier = Modifier.fillMaxSize()){
            if (showCover) {
                showStaticBackground()
            }
            // The factory builds the PlayerView, attaches the player and hides controls. The view
            // stays laid out at alpha 0 while the cover shows, so it can render frames before it
            // is seen. RESIZE_MODE_FILL stretches video to the full box.
            AndroidView(
                factory = {
                    PlayerView(context).apply {
                        this.player = exoPlayer
                        this.useController = false
                        this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    }
                },
                modifier = Modifier.fillMaxSize().alpha(if (!showCover) 1f else 0f)
            )
        }

        // Setting showCover from this callback triggers recomposition, which removes the cover
        // branch and switches the video alpha to 1.
        DisposableEffect(exoPlayer) {
            val listener = object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    showCover = false
                }
            }
            exoPlayer.addListener(listener)
            onDispose {
                exoPlayer.removeListener(listener)
            }
        }
    } else {
        // With no player only the static image is drawn, and the cover flag plays no part.
        showStaticBackground()
    }
}

@Composable
fun showStaticBackground(){
    Spacer(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = painterResource(R.drawable.unified_background),
                contentScale = ContentScale.Crop
            )
    )
}
