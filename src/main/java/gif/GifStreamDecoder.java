/*
 * Decodes a GIF from an InputStream by reading the stream fully into a byte array and handing a
 * ByteBuffer over it to a wrapped ByteBuffer decoder. handles() limits this path to GIF headers
 * when the ANIMATE option is off.
 */
package gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import load.Options;
import load.ResourceDecoder;
import engine.Resource;
import pool.ArrayPool;

public final class GifStreamDecoder implements ResourceDecoder {
    public final ResourceDecoder<ByteBuffer, GifDrawable> decoder;
    public final ArrayPool arrayPool;
    public final List<ImageHeaderParser> parsers;


    public GifStreamDecoder(ArrayList imageHeaderParsers, ByteBufferGifDecoder wrapped, ArrayPool byteArrayPool) {
        this.parsers = imageHeaderParsers;
        this.decoder = wrapped;
        this.arrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(@NonNull Object o, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream)o;
        // The option is checked first, so header parsing with the pooled arrays only runs when
        // animation is disabled. Any other image type returns false.
        return !options.get(GifOptions.ANIMATE).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(@NonNull Object o, int width, int height, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream)o;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] bytes = null;

        // Buffer the whole stream in memory; a read failure yields no resource.
        try {
            byte[] buffer = new byte[16384];

            while(true) {
                // A read may fill fewer than 16384 bytes, and only len bytes are copied. For
                // example, full reads of a 40000-byte stream give 16384, 16384 and 7232 bytes,
                // then -1.
                int len = inputStream.read(buffer);
                if (len == -1) {
                    break;
                }

                baos.write(buffer, 0, len);
            }
            baos.flush();
            bytes = baos.toByteArray();
        } catch (IOException e) {
            bytes = null;
        }

        Resource result;
        if (bytes == null) {
            result = null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            // Width, height and options pass through unchanged, so the wrapped decoder decides
            // sizing.
            result = this.decoder.decode(byteBuffer, width, height, options);
        }

        return result;
    }
}
