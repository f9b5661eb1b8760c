/*
 * Describes one type as a KClass, a Java Type and an optional KType.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal interface TypeInfo {
  val type: KClass<*>
  val reifiedType: Type
  val kotlinType: KType?
}
