package app.binding2

/**
 * Configuration parameters for the GraphQL binding
 */
data class BindingConfigParameters(

    var graphqlUrl: String = "",

    var cslUrl: String = "",

    var accessToken: String = "",

    var disableSSLPinning: Boolean = false,

    var contentType: String = "application/json",

    var countryCode: String = "",

    var languageCode: String = "",

    var userAgent: String = "",

    var deviceMode: String = "",

    var disableChucker: Boolean = true,

    var pinnedKeys: Map<String, List<String>> = emptyMap(),

    var encryptedAttestationKey: String = "",

    var attestationKeyStorageIV: String = "",

    var identifierStorageIV: String = "",

    var deviceId: String = "",

    var appOrigin: String = "PersonalBanking"

)
