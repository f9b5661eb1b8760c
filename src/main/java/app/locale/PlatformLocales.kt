/*
 * Converts the platform's default LocaleList into a LocaleListWrapper of LocaleEntry items and
 * caches the result. The list is rebuilt only when the default list object changes. The lock
 * guards the two cache fields, so concurrent callers always see a matching pair.
 */
package app.locale

import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
class PlatformLocales {

    var platformLocaleList: LocaleList? = null
    var cachedLocales: LocaleListWrapper? = null
    val lock = Any()

    fun getLocales(): LocaleListWrapper {
        // Read before taking the lock; the comparison inside decides whether the cache still
        // matches it.
        val platform = LocaleList.getDefault()
        synchronized(lock) {
            val cLocales = cachedLocales

            // The comparison is by reference, so a new LocaleList instance triggers a rebuild even
            // if it holds the same locales.
            if (cLocales == null || platform !== platformLocaleList) {
                val newList = MutableList(platform.size()) { i ->
                    LocaleEntry(
                        LocaleWrapper(
                            javaLocale = platform[i],
                        )
                    )
                }
                val newCachedLocales = LocaleListWrapper(newList)
                platformLocaleList = platform
                cachedLocales = newCachedLocales
                return newCachedLocales
            } else {
                return cLocales
            }
        }
    }
}
