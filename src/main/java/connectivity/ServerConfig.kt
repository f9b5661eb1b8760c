/*
 * Describes the server settings a client reads: a base URL, an API key and a secret.
 */
package connectivity

interface ServerConfig {
    val baseUrl: String
    val apiKey: String
    val secret: String
}
