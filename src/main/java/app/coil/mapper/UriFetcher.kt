/*
 * Specializes a_2 for Uri data: it accepts only http and https schemes and converts each Uri by
 * parsing its string form.
 */
package app.coil.mapper

import android.net.Uri
import coil.fetch.a_2
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Fetches network images from http and https [Uri]s.
 */
internal class UriFetcher(callFactory: Call.Factory) : a_2<Uri>(callFactory) {

    override fun getKey(data: Uri): String {
        return data.toString()
    }

    override fun handles(data: Uri): Boolean {
        // The comparison is case-sensitive, so a scheme of "HTTP" is rejected.
        return data.scheme == "http" || data.scheme == "https"
    }

    override fun Uri.d(): HttpUrl {
        // toHttpUrl throws IllegalArgumentException for a string that is not a valid URL.
        return toString().toHttpUrl()
    }
}
