/*
 * The camera preview's renderer on this platform (VideoPreviewRenderer): the shared preview
 * contract plus the surface view that the video component attaches to it and detaches from it
 * (null). Written from VideoPreviewRenderer and PelvitorVideoComponent.
 */
package com.zennotor.vcc.android

import android.view.SurfaceView
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer

interface IVideoPreviewSurfaceRenderer : IVideoPreviewRenderer {
    var localSurface: SurfaceView?
}
