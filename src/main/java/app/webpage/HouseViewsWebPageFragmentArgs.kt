/*
 * Carries five required string arguments for a web-page fragment and rebuilds them from an Android
 * Bundle. fromBundle sets the bundle's class loader, then reads each key in declaration order. It
 * fails fast with IllegalArgumentException when a key is absent or maps to null. An instance it
 * returns therefore always has all five values non-null.
 */
package app.webpage

import android.os.Bundle
import androidx.navigation.NavArgs

data class HouseViewsWebPageFragmentArgs(
    val pageUrl: String,
    val title: String,
    val articleType: String,
    val desc: String,
    val imgUrl: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HouseViewsWebPageFragmentArgs {
            // The class loader is set before the first read, so any unparceling the bundle does
            // uses this class's loader.
            bundle.setClassLoader(HouseViewsWebPageFragmentArgs::class.java.classLoader)
            val __pageUrl: String
            // An absent key and a key present with null are reported as separate failures. An
            // empty string passes, because only null is rejected.
            if (bundle.containsKey("pageUrl")) {
                __pageUrl = bundle.getString("pageUrl")
                    ?: throw IllegalArgumentException("Argument \"pageUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"pageUrl\" is missing and does not have an android:defaultValue")
            }
            val __title: String
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __articleType: String
            if (bundle.containsKey("articleType")) {
                __articleType = bundle.getString("articleType")
                    ?: throw IllegalArgumentException("Argument \"articleType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"articleType\" is missing and does not have an android:defaultValue")
            }
            val __desc: String
            if (bundle.containsKey("desc")) {
                __desc = bundle.getString("desc")
                    ?: throw IllegalArgumentException("Argument \"desc\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"desc\" is missing and does not have an android:defaultValue")
            }
            val __imgUrl: String
            if (bundle.containsKey("imgUrl")) {
                __imgUrl = bundle.getString("imgUrl")
                    ?: throw IllegalArgumentException("Argument \"imgUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"imgUrl\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position, so this order must match the constructor. All five
            // are Strings, so swapping two of them would still compile.
            return HouseViewsWebPageFragmentArgs(__pageUrl, __title, __articleType, __desc, __imgUrl)
        }
    }
}
