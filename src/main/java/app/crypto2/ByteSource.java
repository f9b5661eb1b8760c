/*
 * The parameters a BlockCipher is initialised with (CopiedBytes, LayeredBytes): Bouncy Castle's
 * CipherParameters marker under the name its callers use.
 */
package app.crypto2;

import org.bouncycastle.crypto.CipherParameters;

public interface ByteSource extends CipherParameters {
}
