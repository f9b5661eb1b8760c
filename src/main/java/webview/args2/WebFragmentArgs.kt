/*
 * Holds the web screen's single navigation argument, a nullable data string defaulting to empty,
 * with equality and hash based only on that string; fromBundle rebuilds it from a Bundle.
 */
package webview.args2

import android.os.Bundle
import androidx.navigation.NavArgs

class WebFragmentArgs(
    val data: String? = ""
) : NavArgs {
    override fun toString(): String {
        return "OMFWebFragmentArgs(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebFragmentArgs) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            val data : String?
            if (bundle.containsKey("data")) {
                data = bundle.getString("data")
            } else {
                data = ""
            }
            return WebFragmentArgs(
                data = data
            )
        }
    }
}
