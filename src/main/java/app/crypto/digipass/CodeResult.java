/*
 * The outcome of a CipherHelper operation: a return code (0 on success, a negative SDK error code
 * otherwise) and the output bytes, null when the operation failed.
 */
package app.crypto.digipass;

public final class CodeResult {
    public final int returnCode;
    public final byte[] output;

    public CodeResult(int returnCode, byte[] output) {
        this.returnCode = returnCode;
        this.output = output;
    }
}
