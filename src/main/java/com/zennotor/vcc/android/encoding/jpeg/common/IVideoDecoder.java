package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;

import java.io.InputStream;

/**
 * A decoder of the screen-sharing video stream (JpegVideoDecoder): DecodeFromStream rebuilds the
 * next frame's image from the stream (null when the frame cannot be shown), IsFullFrame tells
 * whether encoded bytes hold a full frame. Written from JpegVideoDecoder and ScreenSharingPlayer.
 */
public interface IVideoDecoder {
    Image DecodeFromStream(InputStream inputStream) throws VccJpegCodecException;

    boolean IsFullFrame(byte[] eventArgs);
}
