/*
 * Memoizes the Java class name of each KClass in a shared concurrent map, computing it on first
 * lookup.
 */
package app.classname

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Cache of fully-qualified Java class names by [KClass].
 */
object ClassNameCache {

    @JvmField
    val classNameCache = ConcurrentHashMap<KClass<*>, String>()

    /**
     * Returns the fully-qualified Java class name for the given [KClass].
     * Results are memoized in [classNameCache].
     */
    @JvmStatic
    fun getClassName(type: KClass<*>): String {
        var name = classNameCache[type]
        // On a miss the name is read from type.java.name and stored; concurrent misses for one
        // type each compute and store the same string.
        if (name == null) {
            name = type.java.name
            classNameCache[type] = name
        }
        return name
    }
}
