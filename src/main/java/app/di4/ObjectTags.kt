/*
 * Builds an identifying tag from an object's cached class name and hash code, such as "Foo@12345".
 */
package app.di4

import app.classname.ClassNameCache
import kotlin.reflect.KClass

object ObjectTags {
    fun <T : Any> describe(o: T): String {
        val klass: KClass<out T> = o::class
        return "${ClassNameCache.getClassName(klass)}@${o.hashCode()}"
    }
}
