package app.auth

import com.sc.core_utils.NoCoverageGenerated

/**
 * This entity is used to store the session-related information like
 * the securityNonce and encryptedPassword if available.
 */
@NoCoverageGenerated
data class PreLoginEntity(
    val userId: String,
    val identifier: String,
    val securityNonce: String = "",
    val encryptedPassword: String = "",
)
