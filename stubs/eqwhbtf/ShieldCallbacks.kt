/*
 * Stand-in for the app-shielding SDK's observer API (obfuscated package eqwhbtf, not served by any
 * registry). Observers register through i_2.b and receive w callback data; an af_2 callback
 * carries the apps found for a check type F. With no shielding engine present nothing is ever
 * detected, so registered observers are kept but never called.
 */
package eqwhbtf

import android.content.Context

/** Check types the engine reports; m marks untrusted screen readers. */
enum class F {
    m,
}

/** Observer of engine callbacks. */
interface ab_2 {
    fun a(callbackData: w?)
}

/** Callback data: d() names the check type it belongs to. */
open class w(private val type: F) {
    fun d(): F = type
}

/** Callback data listing apps: package name a(i), version d(i) and label c(i) of each of f() apps. */
class af_2(type: F, private val apps: List<Triple<String, String, String>>) : w(type) {
    fun f(): Int = apps.size

    fun a(index: Int): String = apps[index].first

    fun d(index: Int): String = apps[index].second

    fun c(index: Int): String = apps[index].third
}

/** Registration of observers. */
object i_2 {
    private val observers = mutableListOf<ab_2>()

    fun b(context: Context?, observer: ab_2) {
        synchronized(observers) { observers.add(observer) }
    }
}
