/*
 * A mutable box for one nullable value, exposed as a plain Java field.
 */
package app.image2

import kotlin.jvm.JvmField

class ValueHolder<T> {
  @JvmField
  var value: T? = null
}
