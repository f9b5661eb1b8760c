/*
 * Reflection-backed Lazy for navigation argument classes, using the shared parameter list and
 * method cache from NavArgsLazyCache.
 */
package app.format2

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Lazily creates a [NavArgs] instance by calling the static `fromBundle` method of
 * [navArgsClass] with the bundle from [argumentProducer], and caches the result.
 * The looked-up methods are cached in [methodCache].
 */
class NavArgsLazy<Args : NavArgs>(
    val navArgsClass: KClass<Args>,
    val argumentProducer: () -> Bundle
) : Lazy<Args> {
    var cached: Args? = null

    override val value: Args
        get() {
            val args = cached
            // A null cache means either a first access or an earlier failed call; either way, the
            // bundle is produced again.
            return if (args == null) {
                val bundle = argumentProducer()
                var method: Method? = methodCache[navArgsClass]
                if (method == null) {
                    // getMethod finds only a public fromBundle(Bundle) and throws
                    // NoSuchMethodException if the class has none.
                    method = navArgsClass.java
                        .getMethod("fromBundle", *paramTypes)
                    methodCache.put(navArgsClass, method)
                }
                @Suppress("UNCHECKED_CAST")
                val result = method.invoke(null, bundle) as Args
                cached = result
                result
            } else args
        }

    /**
     * This is true only after value has returned once.
     */
    override fun isInitialized() = cached != null
}
