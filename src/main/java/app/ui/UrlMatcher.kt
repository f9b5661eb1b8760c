package app.ui

import okhttp3.Response

/**
 * True if the request URL equals one of [subLink], or matches a link whose first
 * `{...}` segment is taken as a placeholder for any value.
 */
fun Response.matches(subLink: List<String>): Boolean {
    val item: String = this.request.url.toString()
    var isEnable = false
    for (link in subLink) {
        if (link.contains("{") || link.contains("}")) {
            val segments1: List<String>  = item.split("/")
            val segments2: MutableList<String> =
                link.split("/").toMutableList()
            val dynamicSegments = segments2.filter { it.startsWith("{") }
            val dynamicIndex:Int = segments2.indexOf(dynamicSegments[0])

            if (segments1.size == segments2.size) {
                segments2[dynamicIndex] = segments1[dynamicIndex]
                if (segments2.joinToString("/") == segments1.joinToString("/")) isEnable = true
            }
        } else {
            if (link == item) isEnable = true
        }
    }
    return isEnable
}
