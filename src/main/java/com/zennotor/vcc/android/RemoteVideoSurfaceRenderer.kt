/*
 * A renderer of the consultant's video onto a surface of type T, per direction id ("a" host,
 * "aII" guest). Written from its callers (VideoSurfaceController, BaseVideoPlayer,
 * VccMediaServicesController) and PelvitorWebRtcPresenter.
 */
package com.zennotor.vcc.android

interface RemoteVideoSurfaceRenderer<T> {
    fun setRemoteSurface(surface: T?, direction: String)

    fun setRenderViewDimensions(width: Int, height: Int)
}
