/*
 * The soft-token feature's encrypted store, built by EncryptedStorageFactory from the context and
 * the app's keystore cipher. Nothing reads a member of it yet, so it only holds the two.
 */
package encryption

import android.content.Context
import crypto2.AesKeystoreCipher

class EncryptedStorage(val context: Context, val cipher: AesKeystoreCipher)
