/*
 * An error the onboarding contact step shows in its error pop-up: the error's code (its title, and
 * what decides whether the error is fatal), its message, and a detail text.
 */
package errors

data class ErrorEntity(
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val errorDetail: String? = null,
)
