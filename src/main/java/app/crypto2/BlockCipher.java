/*
 * Declares a block cipher contract: initialise with a boolean flag and ByteSource parameters,
 * report name and block size, process one block between buffers at offsets, and reset.
 */
package app.crypto2;

import org.bouncycastle.crypto.DataLengthException;

public interface BlockCipher {

    void init(boolean parameters, ByteSource parametersAsByteSource) throws IllegalArgumentException;

    String getAlgorithmName();

    int getBlockSize();

    int processBlock(int inOff, byte[] in, byte[] out, int outOff)
            throws DataLengthException, IllegalStateException;

    void reset();
}
