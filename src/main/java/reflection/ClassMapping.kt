/*
 * Gets the Java Class behind a KClass by casting it to ClassBasedDeclarationContainer and reading
 * jClass. getJavaClass returns that class as is, so Int::class gives the primitive int class.
 */
package reflection

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> KClass<T>.getBoxedJavaClass(): Class<T> {
  val clazz = (this as ClassBasedDeclarationContainer).jClass

  // Reference types return unchanged, and only primitives are swapped by name. For example,
  // Int::class has the name "int" and so yields java.lang.Integer.
  if (!clazz.isPrimitive) return clazz as Class<T>

  return when (clazz.name) {
    "void" -> java.lang.Void::class.java
    "boolean" -> java.lang.Boolean::class.java
    "char" -> java.lang.Character::class.java
    "byte" -> java.lang.Byte::class.java
    "short" -> java.lang.Short::class.java
    "int" -> java.lang.Integer::class.java
    "float" -> java.lang.Float::class.java
    "long" -> java.lang.Long::class.java
    "double" -> java.lang.Double::class.java
    else -> clazz
  } as Class<T>
}
