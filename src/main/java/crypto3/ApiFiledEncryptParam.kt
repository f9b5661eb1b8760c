/*
 * Bundles key strings with an optional path-skip predicate and a field decoder.
 */
package crypto3

data class ApiFiledEncryptParam(
    val keyBase64: String,
    val ivStr: String,
    val encryptedKey: String,
    val skipDecrypt: ((path: String) -> Boolean)?,
    val decodeFiled: (String) -> String
)
