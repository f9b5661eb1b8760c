/*
 * Exposes one fixed, shared list of path and URL fragments, mixing full paths with partial
 * fragments and anchors.
 */
package auth.session

object LoginPaths {
    val ignoredPaths = listOf(
        "/exit",
        "login.htm?timeout=1",
        "/public/login",
        "breeze/#brz-ral",
        "breeze/#brz-login",
        "sso_login",
        "ssoRequest",
        "afr/#/public",
        "banca/close",
        "omf/close",
        "pii/close"
    )
}
