/*
 * Process-wide holder of the value PasswordLoginPart reads from the login-credentials node's
 * metadata callback (or its fallback), stored before the credentials are handed on. Null until the
 * first credentials stage.
 */
package metadata

object LoginMetadataStore {
    var value: String? = null
}
