/*
 * Specializes a_2 for HttpUrl data: the key is the URL string, and d returns the URL itself.
 */
package app.coil.mapper

import coil.fetch.a_2
import okhttp3.Call
import okhttp3.HttpUrl

internal class HttpUrlFetcher(callFactory: Call.Factory) : a_2<HttpUrl>(callFactory) {

    override fun getKey(data: HttpUrl): String {
        return data.toString()
    }

    override fun HttpUrl.d(): HttpUrl {
        return this
    }
}
