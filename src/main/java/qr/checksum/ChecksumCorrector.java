/*
 * Runs Reed-Solomon error correction over one block of codewords inside a larger byte array and
 * writes the corrected data bytes back in place; a decode failure surfaces as ChecksumException.
 */
package qr.checksum;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import errorcorrection.ErrorCorrectionDecoder;
import errorcorrection.GaloisField;

public final class ChecksumCorrector {
    public final ErrorCorrectionDecoder decoder;

    public ChecksumCorrector() {
        this.decoder = new ErrorCorrectionDecoder(GaloisField.CODEWORD_FIELD);
    }

    // mode 0 corrects every codeword, mode 1 the even-indexed ones, mode 2 the odd-indexed ones
    public final void correct(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        int codewords = dataCodewords + ecCodewords;
        int divisor;
        if (mode == 0) {
            divisor = 1;
        } else {
            divisor = 2;
        }
        // Interleaved modes take every second codeword, so the block size and the EC count are
        // both halved: 30 codewords with 10 EC in mode 2 give a 15-slot array decoded with 5 EC
        // codewords.
        int[] codewordsInts = new int[(codewords / divisor)];
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordsInts[i / divisor] = codewordBytes[i + start] & 255;
            }
        }
        try {
            this.decoder.decode(ecCodewords / divisor, codewordsInts);
            // Only data codewords are written back; the EC bytes keep their received values.
            for (int i = 0; i < dataCodewords; i++) {
                if (mode == 0 || i % 2 == mode - 1) {
                    codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
                }
            }
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }
}
