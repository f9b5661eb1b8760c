/*
 * Holds mutable settings with defaults, so a no-argument instance has empty URLs and tokens, JSON
 * content type, English language, channel MBK and disableSSLPinning false.
 */
package idv.core

data class IdvConfig(
  var graphqlUrl: String = "",
  var cslUrl: String = "",
  var accessToken: String = "",
  var refreshToken: String = "",
  var disableSSLPinning: Boolean = false,
  var contentType: String = "application/json",
  var countryCode: String = "",
  var languageCode: String = "en",
  var userAgent: String = "",
  var deviceMode: String = "",
  var disableChucker: Boolean = true,
  var pinnedKeys: Map<String, List<String>> = mapOf(),
  var expireIn: String = "",
  var channel: String = "MBK",
  var refreshTime: String = "",
  var tmxId: String = "",
)
