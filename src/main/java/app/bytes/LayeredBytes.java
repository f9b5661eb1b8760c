/*
 * Pairs a copied byte array with a CopiedBytes source kept by reference; only the array is copied,
 * not the source.
 */
package app.bytes;

import app.crypto2.ByteSource;

public final class LayeredBytes implements ByteSource {
    public byte[] bytes;
    public ByteSource source;

    public LayeredBytes(CopiedBytes src, byte[] bytes) {
        byte[] res = new byte[bytes.length];
        this.bytes = res;
        this.source = src;

        System.arraycopy(bytes, 0, res, 0, bytes.length);
    }
}
