/*
 * The My Wealth web screen's navigation argument: url, passed on as the route's query (the
 * view model's triggeredFrom); fromBundle leaves it empty when the key is absent.
 */
package mywealthargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyWealthWebArgs(
    val url: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyWealthWebArgs {
            bundle.classLoader = MyWealthWebArgs::class.java.classLoader
            return MyWealthWebArgs(bundle.getString("url") ?: "")
        }
    }
}
