package app.auth

import com.sc.core_utils.NoCoverageGenerated

/**
 * Data class for SignUp Init Request.
 *
 * @property mobile The mobile number of the user.
 * @property emailId The email ID of the user.
 * @property country The country of the user.
 * @property appOrigin The app origin.
 * @property payloadVerifier The payload verifier.
 */
@NoCoverageGenerated
data class SignUpInitRequestEntity(
    val mobile: String,
    val emailId: String,
    val country: String,
    val appOrigin: String,
    val payloadVerifier: String,
) {
    // Empty values are sent as null.
    fun toAttributes(): Map<String, Any?> = mapOf(
        "sign-up-attributes" to mapOf(
            "mobile" to mobile.takeIf { it.isNotEmpty() },
            "emailId" to emailId.takeIf { it.isNotEmpty() },
            "country" to country.takeIf { it.isNotEmpty() },
            "payloadVerifier" to payloadVerifier.takeIf { it.isNotEmpty() },
            "app-origin" to appOrigin.takeIf { it.isNotEmpty() },
        ),
    )

}
