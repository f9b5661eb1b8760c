/*
 * Builds a colon-separated lookup key from a class name, an optional qualifier value and a scope
 * qualifier. A null qualifier leaves an empty middle segment, as in "Name::scope".
 */
package app.koin.scope

import app.classname.ClassNameCache
import app.identifier.HasValue
import kotlin.reflect.KClass

object InstanceKeyBuilder {
    fun buildInstanceKey(
        clazz: KClass<*>,
        qualifier: HasValue?,
        scopeQualifier: HasValue
    ): String {
        val qualifierValue = qualifier?.value ?: ""
        val className = ClassNameCache.getClassName(clazz)
        return "$className:$qualifierValue:$scopeQualifier"
    }

}
