/*
 * A failed login of the onboarding's login step: its code (which picks the pop-up UOBLoginScreen
 * shows), and the title and detail the general error pop-up shows.
 */
package errors

data class LoginError(
    val code: String? = null,
    val title: String? = null,
    val detail: String? = null,
)
