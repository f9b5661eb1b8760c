/*
 * The failure of the JPEG screen-sharing codec: the decoders (IVideoDecoder, IJpegImageDecoder)
 * declare it; ScreenSharingPlayer logs it when it clears a frame and, as an application error,
 * rethrows it wrapped in a VccSystemException when it decodes a sample.
 * Written from those declarations; the tree's decoders report their failures as
 * VccSystemException and throw none of this type themselves.
 */
package com.zennotor.vcc.android.encoding.jpeg;

import com.zennotor.vcc.android.exceptions.VccApplicationException;

public class VccJpegCodecException extends VccApplicationException {
}
