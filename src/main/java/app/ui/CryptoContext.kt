/*
 * Bundles an Android Context with an AesKeystoreCipher so both pass together.
 */
package app.ui

import android.content.Context
import crypto2.AesKeystoreCipher

class CryptoContext(
    val context: Context,
    val cryptoUtil: AesKeystoreCipher
)
