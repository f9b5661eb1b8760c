package com.zennotor.vcc.android.encoding.jpeg.decoder;

import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;

/**
 * Decodes one JPEG (its first encodedDataLength bytes) into an Image; JpegVideoDecoder uses it for
 * each I-frame and P-frame strip. Written from JpegImageDecoder and that caller.
 */
public interface IJpegImageDecoder {
    Image DecodeJpegToImage(byte[] jpegData, int encodedDataLength) throws VccJpegCodecException;
}
