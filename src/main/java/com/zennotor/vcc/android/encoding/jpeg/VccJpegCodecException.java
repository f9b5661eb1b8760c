/*
 * The checked failure of the JPEG screen-sharing codec: the decoders (IVideoDecoder,
 * IJpegImageDecoder) declare it, and ScreenSharingPlayer catches it around each frame and logs it.
 * Written from those declarations; the tree's decoders report their failures as
 * VccSystemException and throw none of this type themselves.
 */
package com.zennotor.vcc.android.encoding.jpeg;

public class VccJpegCodecException extends Exception {
}
