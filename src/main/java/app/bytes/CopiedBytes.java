/*
 * Holds its own copy of the given bytes, so later writes to the caller's array do not reach it; a
 * null array throws NullPointerException.
 */
package app.bytes;

import app.crypto2.ByteSource;

public final class CopiedBytes implements ByteSource {
    public byte[] bytes;

    public CopiedBytes(byte[] bytes) {
        byte[] res = new byte[bytes.length];
        System.arraycopy(bytes, 0, res, 0, bytes.length);
        this.bytes = res;
    }
}
