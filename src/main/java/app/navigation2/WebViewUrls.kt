package app.navigation2

class WebViewUrls {
    companion object {
        private const val MOBILE_ENTRY_POINT_PARAM = "mobileEntryPoint="

        // Appends the entry point parameter with the separator the url still needs
        fun appendMobileEntryPoint(url: String, entryPoint: String): String {
            return when {
                url.endsWith("?") || url.endsWith("&") -> "${url}${MOBILE_ENTRY_POINT_PARAM}${entryPoint}"
                url.contains("?") -> "${url}&${MOBILE_ENTRY_POINT_PARAM}${entryPoint}"
                else -> "${url}?${MOBILE_ENTRY_POINT_PARAM}${entryPoint}"
            }
        }
    }
}
