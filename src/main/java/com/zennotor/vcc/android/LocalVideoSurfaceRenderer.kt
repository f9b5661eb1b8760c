/*
 * A renderer of the client's own camera preview onto a surface of type T (VideoSurfaceController's
 * OpenGL and WebRTC local paths; WebRtcLocalVideo is the WebRTC one). Written from its callers.
 */
package com.zennotor.vcc.android

interface LocalVideoSurfaceRenderer<T> {
    var localSurface: T?
}
