/*
 * Holds two optional string arguments for a web fragment and rebuilds them from a Bundle, using an
 * empty string for any missing key.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs as g_2

data class InsureWebFragmentArgs(

    val param: String? = "",

    val keyName: String? = ""

) : g_2 {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): InsureWebFragmentArgs {
            bundle.classLoader = InsureWebFragmentArgs::class.java.classLoader
            // A key that is present but maps to null still yields null here.
            return InsureWebFragmentArgs(
                if (bundle.containsKey("param")) bundle.getString("param")
                else "",
                if (bundle.containsKey("keyName")) bundle.getString("keyName")
                else "",
            )
        }

    }
}
