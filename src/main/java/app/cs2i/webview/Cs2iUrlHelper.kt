/*
 * Builds a webview URL by appending mobileEntryPoint, choosing no separator, "?" or "&" from how
 * the URL ends and whether it already has a query.
 */
package app.cs2i.webview

class Cs2iUrlHelper {

    companion object {
        // Appends the mobileEntryPoint query parameter with the separator the URL's ending needs
        fun buildUrl(url: String, entryPoint: String): String =
            when {
                // For example, ".../web/cs2i-webview?" with entry "x" becomes
                // ".../web/cs2i-webview?mobileEntryPoint=x".
                url.endsWith("web/cs2i-webview?") -> "${url}mobileEntryPoint=$entryPoint"
                url.endsWith("web/cs2i-webview") -> "$url?mobileEntryPoint=$entryPoint"
                url.contains("?") -> "$url&mobileEntryPoint=$entryPoint"
                else -> "$url?mobileEntryPoint=$entryPoint"
            }
    }
}
