/*
 * Plain value holder for TypeInfo whose equality, hash and text form all cover every field, so
 * equal instances can serve as map keys.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class TypeInfoImpl(
  override val type: KClass<*>,
  override val reifiedType: Type,
  override val kotlinType: KType?
) : TypeInfo {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypeInfoImpl) return false

    if (type != other.type) return false
    if (reifiedType != other.reifiedType) return false
    if (kotlinType != other.kotlinType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + reifiedType.hashCode()
    // A null kotlinType contributes 0, which keeps the hash consistent with equals, since equals
    // treats two null kotlinTypes as equal.
    result = 31 * result + (kotlinType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TypeInfoImpl(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
  }
}
