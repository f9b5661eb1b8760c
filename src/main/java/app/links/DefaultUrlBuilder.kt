/*
 * Adds the pairs to baseUrl as a query string without URL-encoding them.
 */
package app.links

class DefaultUrlBuilder : UrlBuilder {
    override fun buildUrl(baseUrl: String, paramList: List<Pair<String, String>>): String {
        var queryParam = "?"

        paramList.forEach {
            val key = it.first
            val value = it.second
            queryParam += "${"$key=$value".trim()}&"
        }

        // [("a","1"),("b","2")] gives "?a=1&b=2&", which becomes "?a=1&b=2". An empty list gives
        // "?", and dropping the last character leaves baseUrl unchanged.
        queryParam = queryParam.trim().dropLast(1)

        return baseUrl + queryParam
    }
}
