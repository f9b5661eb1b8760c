/*
 * Adds a bulk processBytes on top of the BlockCipher contract, built on the abstract single-byte
 * processByte that subclasses supply. It first checks that both buffers can hold len bytes from
 * their offsets. It then maps each input byte to exactly one output byte, in order.
 */
package app.crypto2;

import org.bouncycastle.crypto.DataLengthException;

public abstract class ByteWiseCipher implements BlockCipher {

    public final void processBytes(
            int inOff,
            byte[] in,
            byte[] out,
            int len,
            int outOff)
            throws DataLengthException {
        if (inOff + len > in.length) {
            throw new DataLengthException("input buffer too small");
        }

        if (outOff + len > out.length) {
            // Running out of room in the output buffer is reported with a different exception type
            // than running out of input.
            throw new org.bouncycastle.crypto.OutputLengthException("output buffer too short");
        }

        // Transforms the input one byte at a time into the output buffer
        for (int i = 0; i < len; i++) {
            out[outOff++] = processByte(in[inOff++]);
        }
    }

    public abstract byte processByte(byte in);
}
