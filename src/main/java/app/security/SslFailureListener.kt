/*
 * Told when a connection fails because the server's certificate or TLS handshake is not trusted.
 */
package app.security

interface SslFailureListener {
    fun onSslFailure()
}
